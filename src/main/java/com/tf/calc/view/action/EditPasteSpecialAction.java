package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Pastes parts of the clipboard chosen in the Paste Special dialog.
 */
public class EditPasteSpecialAction extends CalcAction {
    public static final EditPasteSpecialAction INSTANCE = new EditPasteSpecialAction();

    private EditPasteSpecialAction() {
        super("edit/paste special", "ID_MENU_EDIT_PASTE_SPECIAL");
    }

    /**
     * Pastes with the options the context gives: "bookView", "sheet", "ranges", "pasteSpecial".
     */
    public void perform(com.tf.calc.view.edit.ActionContext context) {
        // TODO(edit)
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
