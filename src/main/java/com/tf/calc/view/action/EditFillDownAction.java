package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection down from its top row.
 */
public class EditFillDownAction extends CalcAction {
    public static final EditFillDownAction INSTANCE = new EditFillDownAction();

    private EditFillDownAction() {
        super("edit/fill/down", "ID_MENU_EDIT_FILL_DOWN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
