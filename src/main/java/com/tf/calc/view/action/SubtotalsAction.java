package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the subtotals of the pivot table.
 */
public class SubtotalsAction extends CalcAction {
    public static final SubtotalsAction INSTANCE = new SubtotalsAction();

    private SubtotalsAction() {
        super("PivotSubtotals", "ID_MENU_PIVOT_SUBTOTALS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
