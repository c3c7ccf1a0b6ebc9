package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows or hides the grand totals of the pivot table.
 */
public class GrandTotalsAction extends CalcAction {
    public static final GrandTotalsAction INSTANCE = new GrandTotalsAction();

    private GrandTotalsAction() {
        super("PivotGrandTotals", "ID_MENU_PIVOT_GRAND_TOTALS");
    }

    // TODO(pivot): perform
}
