package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves the pivot item down.
 */
public class PivotTableMoveDownAction extends CalcAction {
    public static final PivotTableMoveDownAction INSTANCE = new PivotTableMoveDownAction();

    private PivotTableMoveDownAction() {
        super("PivotTableMoveDown", "ID_MENU_PIVOT_TABLE_MOVE_DOWN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
