package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item left.
 */
public class PivotTableMoveLeftAction extends CalcAction {
    public static final PivotTableMoveLeftAction INSTANCE = new PivotTableMoveLeftAction();

    private PivotTableMoveLeftAction() {
        super("PivotTableMoveLeft", "ID_MENU_PIVOT_TABLE_MOVE_LEFT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
