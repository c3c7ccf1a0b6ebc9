package com.tf.calc.view.action;

import com.tf.calc.view.edit.ActionContext;

/**
 * Splits the groups of the pivot field into their items.
 */
public class PivotUngroupAction extends PivotAction {
    public static final PivotUngroupAction INSTANCE = new PivotUngroupAction(null);

    /** @param context the context of the drop-down it is made for, null for the active cell */
    public PivotUngroupAction(ActionContext context) {
        super("pivot ungroup", "ID_MENU_PIVOT_UNGROUP", context, c -> {
            boolean any = c.field() != null && !c.field().getGroups().isEmpty();
            if (any) {
                c.field().getGroups().clear();
            }
            return any;
        }, null);
    }
}
