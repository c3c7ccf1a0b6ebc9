/*
 * Takes every field out of the values area of the pivot table, one at a time, and then returns
 * true.
 */
package com.tf.calc.view.action;

/**
 * Removes the values field from the pivot table.
 */
public class PivotTableRemoveValueSetAction extends PivotAction {
    public static final PivotTableRemoveValueSetAction INSTANCE = new PivotTableRemoveValueSetAction();

    private PivotTableRemoveValueSetAction() {
        super("PivotTableRemoveValueSet", "ID_MENU_PIVOT_TABLE_REMOVE_VALUE_SET", c -> {
            // Each pass sets the axis of the first data field to 0. The loop depends on that call
            // removing the field from the data fields; otherwise the count would never reach zero.
            while (c.table().getDataFields().getCount() > 0) {
                c.table().setAxis(c.table().getDataFields().getFields().get(0), 0);
            }
            return true;
        });
    }
}
