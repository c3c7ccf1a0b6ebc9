package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot field.
 */
public class PivotTableMoveAction extends CalcAction {
    public static final PivotTableMoveAction INSTANCE = new PivotTableMoveAction();

    private PivotTableMoveAction() {
        super("PivotTableMove", "ID_MENU_PIVOT_TABLE_MOVE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
