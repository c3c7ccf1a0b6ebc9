package com.tf.calc.view.action;

import com.tf.calc.view.edit.ActionContext;

/**
 * Sorts the items of the pivot field the other way round.
 */
public class PivotSortAction extends PivotAction {
    /** @param context the context of the drop-down it is made for, null for the active cell */
    public PivotSortAction(ActionContext context) {
        super("pivot sort", "ID_MENU_PIVOT_SORT_MENU", context, c -> {
            if (c.field() != null) {
                c.field().setSort(-1, !c.field().isDescending());
            }
            return c.field() != null;
        }, null);
    }
}
