package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles the subtotals of the pivot field.
 */
public class PivotTableSubtotalsAction extends CalcAction {
    public static final PivotTableSubtotalsAction INSTANCE = new PivotTableSubtotalsAction();

    private PivotTableSubtotalsAction() {
        super("PivotTableSubtotals", "ID_MENU_PIVOT_TABLE_SUBTOTALS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
