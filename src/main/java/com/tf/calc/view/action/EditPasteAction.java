package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Pastes the clipboard into the selection.
 */
public class EditPasteAction extends CalcAction {
    public static final EditPasteAction INSTANCE = new EditPasteAction();

    private EditPasteAction() {
        super("edit/paste", "ID_MENU_EDIT_PASTE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
