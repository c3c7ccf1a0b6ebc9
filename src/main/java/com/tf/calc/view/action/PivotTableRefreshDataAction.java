/*
 * Refreshes the pivot table by running the change function of PivotRefreshAction on the same
 * context, so it does the same work and gives the same result.
 */
package com.tf.calc.view.action;

/**
 * Refreshes the pivot table from its source.
 */
public class PivotTableRefreshDataAction extends PivotAction {
    public static final PivotTableRefreshDataAction INSTANCE = new PivotTableRefreshDataAction();

    private PivotTableRefreshDataAction() {
        super("PivotTableRefreshData", "ID_MENU_PIVOT_TABLE_REFRESH_DATA", c -> PivotRefreshAction.INSTANCE.change.test(c));
    }
}
