/*
 * Deletes the selected rows through the shift routine of InsertCellsAction, passing false and 2;
 * the row logic lives in that method, so changes to deletion belong there.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected rows.
 */
public class DeleteRowAction extends CalcAction {
    public static final DeleteRowAction INSTANCE = new DeleteRowAction();

    private DeleteRowAction() {
        super("DeleteRowAction", "ID_MENU_DELETE_ROW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, false, 2);
    }
}
