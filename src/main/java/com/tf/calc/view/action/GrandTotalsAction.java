package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Shows or hides the grand totals of the pivot table.
 */
public class GrandTotalsAction extends PivotAction {
    public static final GrandTotalsAction INSTANCE = new GrandTotalsAction();

    private GrandTotalsAction() {
        super("PivotGrandTotals", "ID_MENU_PIVOT_GRAND_TOTALS", null, c -> toggle(c, PivotTable.GRAND_TOTALS),
                t -> t.getOption(PivotTable.GRAND_TOTALS));
    }
}
