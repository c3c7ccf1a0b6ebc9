package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Cuts the selected cells to the clipboard.
 */
public class EditCutAction extends CalcAction {
    public static final EditCutAction INSTANCE = new EditCutAction();

    private EditCutAction() {
        super("edit/cut", "ID_MENU_EDIT_CUT");
    }

    /**
     * Cuts the text being edited, or else marks the selected range to be moved by the next
     * paste.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            view.getEditingComponent().cut();
        } else {
            EditCopyAction.copy(view, true);
        }
    }
}
