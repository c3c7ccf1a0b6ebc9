package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item to the beginning.
 */
public class PivotTableMoveToBeginningAction extends CalcAction {
    public static final PivotTableMoveToBeginningAction INSTANCE = new PivotTableMoveToBeginningAction();

    private PivotTableMoveToBeginningAction() {
        super("PivotTableMoveToBeginning", "ID_MENU_PIVOT_TABLE_MOVE_TO_BEGINNING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
