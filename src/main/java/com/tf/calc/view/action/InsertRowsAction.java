/*
 * Row insertion is one mode of the shared cell-shifting routine in InsertCellsAction, which does
 * all the work; this action only chooses its arguments.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts rows above the selection.
 */
public class InsertRowsAction extends CalcAction {
    public static final InsertRowsAction INSTANCE = new InsertRowsAction();

    private InsertRowsAction() {
        super("insert/rows", "ID_MENU_INSERT_ROWS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, true, 2);
    }
}
