package com.tf.calc.view.action;

import com.tf.calc.view.edit.ActionContext;

/**
 * Clears the filter of the pivot field.
 */
public class PivotReleaseFilterAction extends PivotAction {
    public static final PivotReleaseFilterAction INSTANCE = new PivotReleaseFilterAction(null);

    /** @param context the context of the drop-down it is made for, null for the active cell */
    public PivotReleaseFilterAction(ActionContext context) {
        super("release filter", "ID_MENU_PIVOT_RELEASE_FILTER", context, c -> {
            if (c.field() != null) {
                c.field().getHiddenItems().clear();
                c.field().setPageItem(null);
                c.field().setMultipleItems(false);
                c.field().setTop(0);
            }
            return c.field() != null;
        }, null);
    }
}
