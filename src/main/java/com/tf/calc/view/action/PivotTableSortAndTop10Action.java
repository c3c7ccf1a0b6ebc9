package com.tf.calc.view.action;

/**
 * Opens the sort and top 10 options of the pivot field.
 */
public class PivotTableSortAndTop10Action extends PivotAction {
    public static final PivotTableSortAndTop10Action INSTANCE = new PivotTableSortAndTop10Action();

    private PivotTableSortAndTop10Action() {
        super("PivotTableSortAndTop10", "ID_MENU_PIVOT_TABLE_SORT_AND_TOP10", c -> PivotFieldSortOptionsAction.sort(c.field()) | PivotTop10FilterAction.top(c.field()));
    }
}
