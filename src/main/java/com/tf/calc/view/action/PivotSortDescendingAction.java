/*
 * Sorts the items of the cell's field by name in descending order; as in the sort options, index
 * -1 means name order and not a data field.
 */
package com.tf.calc.view.action;

/**
 * Sorts the pivot field descending.
 */
public class PivotSortDescendingAction extends PivotAction {
    public static final PivotSortDescendingAction INSTANCE = new PivotSortDescendingAction();

    private PivotSortDescendingAction() {
        super("PivotSortDescending", "ID_MENU_PIVOT_SORT_DESCENDING", c -> {
            if (c.field() != null) {
                c.field().setSort(-1, true);
            }
            return c.field() != null;
        });
    }
}
