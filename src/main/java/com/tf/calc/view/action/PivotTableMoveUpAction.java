package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item up.
 */
public class PivotTableMoveUpAction extends CalcAction {
    public static final PivotTableMoveUpAction INSTANCE = new PivotTableMoveUpAction();

    private PivotTableMoveUpAction() {
        super("PivotTableMoveUp", "ID_MENU_PIVOT_TABLE_MOVE_UP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
