/*
 * Deletes the selected columns through InsertCellsAction.shift with false, passing the fixed mode
 * 3 rather than asking or deriving a mode with modeOf.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected columns.
 */
public class DeleteColAction extends CalcAction {
    public static final DeleteColAction INSTANCE = new DeleteColAction();

    private DeleteColAction() {
        super("DeleteColAction", "ID_MENU_DELETE_COL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, false, 3);
    }
}
