/*
 * Runs the same insertion as InsertAllAction: no dialog, and the mode comes from modeOf, so full
 * rows or full columns are inserted whole and any other selection shifts cells down.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts cells at the selection, shifting the cells below down.
 */
public class InsertCellBottomToggleAction extends CalcAction {
    public static final InsertCellBottomToggleAction INSTANCE = new InsertCellBottomToggleAction();

    private InsertCellBottomToggleAction() {
        super("InsertCellBottomToggleAction", "ID_MENU_INSERT_CELL_BOTTOM_TOGGLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, true, InsertCellsAction.modeOf(view));
    }
}
