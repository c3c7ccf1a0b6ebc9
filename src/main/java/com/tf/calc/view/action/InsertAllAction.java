/*
 * Inserts at the selection without a dialog: whole rows when full rows are selected, whole columns
 * when full columns are, otherwise cells shifted down, as modeOf picks.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts cells, rows or columns for the selection without asking.
 */
public class InsertAllAction extends CalcAction {
    public static final InsertAllAction INSTANCE = new InsertAllAction();

    private InsertAllAction() {
        super("InsertAllAction", "ID_MENU_INSERT_ALL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, true, InsertCellsAction.modeOf(view));
    }
}
