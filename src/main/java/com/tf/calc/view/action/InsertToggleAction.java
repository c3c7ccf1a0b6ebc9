package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Switches the cell editor between insert and overwrite mode.
 */
public class InsertToggleAction extends CalcAction {
    public static final InsertToggleAction INSTANCE = new InsertToggleAction();

    private InsertToggleAction() {
        super("InsertToggleAction", "ID_MENU_INSERT_TOGGLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
