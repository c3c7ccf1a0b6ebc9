package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the values field of the pivot table.
 */
public class PivotTableMoveValueSetAction extends CalcAction {
    public static final PivotTableMoveValueSetAction INSTANCE = new PivotTableMoveValueSetAction();

    private PivotTableMoveValueSetAction() {
        super("PivotTableMoveValueSet", "ID_MENU_PIVOT_TABLE_MOVE_VALUE_SET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
