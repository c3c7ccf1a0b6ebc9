package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item right.
 */
public class PivotTableMoveRightAction extends CalcAction {
    public static final PivotTableMoveRightAction INSTANCE = new PivotTableMoveRightAction();

    private PivotTableMoveRightAction() {
        super("PivotTableMoveRight", "ID_MENU_PIVOT_TABLE_MOVE_RIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
