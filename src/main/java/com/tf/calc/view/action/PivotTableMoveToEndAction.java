package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item to the end.
 */
public class PivotTableMoveToEndAction extends CalcAction {
    public static final PivotTableMoveToEndAction INSTANCE = new PivotTableMoveToEndAction();

    private PivotTableMoveToEndAction() {
        super("PivotTableMoveToEnd", "ID_MENU_PIVOT_TABLE_MOVE_TO_END");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
