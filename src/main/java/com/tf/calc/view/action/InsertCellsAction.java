package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts cells, asking how to shift the rest.
 */
public class InsertCellsAction extends CalcAction {
    public static final InsertCellsAction INSTANCE = new InsertCellsAction();

    private InsertCellsAction() {
        super("insert/cells", "ID_MENU_ITEM_INSERT_CELL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(rowcol)
    }
}
