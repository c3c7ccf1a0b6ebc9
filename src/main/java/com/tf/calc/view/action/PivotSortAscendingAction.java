/*
 * Sorts the items of the cell's field by name in ascending order; as in the sort options, index -1
 * means name order and not a data field.
 */
package com.tf.calc.view.action;

/**
 * Sorts the pivot field ascending.
 */
public class PivotSortAscendingAction extends PivotAction {
    public static final PivotSortAscendingAction INSTANCE = new PivotSortAscendingAction();

    private PivotSortAscendingAction() {
        super("PivotSortAscending", "ID_MENU_PIVOT_SORT_ASCENDING", c -> {
            if (c.field() != null) {
                c.field().setSort(-1, false);
            }
            return c.field() != null;
        });
    }
}
