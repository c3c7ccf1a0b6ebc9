package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected cells, asking how to shift the rest.
 */
public class DeleteCellAction extends CalcAction {
    public static final DeleteCellAction INSTANCE = new DeleteCellAction();

    private DeleteCellAction() {
        super("DeleteCellAction", "ID_MENU_DELETE_CELL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(rowcol)
    }
}
