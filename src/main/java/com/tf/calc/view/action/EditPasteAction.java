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

    /**
     * Pastes into the text being edited, or else all of the clipboard onto the selection.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            view.getEditingComponent().paste();
        } else {
            EditPasteSpecialAction.paste(view, new com.tf.calc.view.edit.PasteSpecialOption());
        }
    }
}
