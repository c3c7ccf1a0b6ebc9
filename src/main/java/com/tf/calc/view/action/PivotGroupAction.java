package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.view.edit.ActionContext;

import java.util.HashSet;

/**
 * Groups the items a filter shows of the pivot field into a new item, \"Group\" and a number.
 */
public class PivotGroupAction extends PivotAction {
    public static final PivotGroupAction INSTANCE = new PivotGroupAction(null);

    /** @param context the context of the drop-down it is made for, null for the active cell */
    public PivotGroupAction(ActionContext context) {
        super("pivot group", "ID_MENU_PIVOT_GROUP", context, c -> {
            PivotField f = c.field();
            int i = c.table().indexOf(f);
            if (f == null || !c.table().isFieldFiltered(i)) {
                return false;
            }
            String name = CalcResources.getString("ID_MENU_PIVOT_GROUP") + (1 + new HashSet<>(f.getGroups().values()).size());
            for (Object[] r : c.table().getCache().getData().getRecords()) {
                if (f.isVisible(f.itemOf(r[i]))) {
                    f.getGroups().put(r[i], name);
                }
            }
            f.getHiddenItems().clear();
            return true;
        }, null);
    }
}
