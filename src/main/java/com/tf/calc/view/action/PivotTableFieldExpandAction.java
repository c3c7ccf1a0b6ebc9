/*
 * Expands every item of the cell's field by clearing its collapsed items; a cell with no field
 * reports no change.
 */
package com.tf.calc.view.action;

/**
 * Expands every item of the pivot field.
 */
public class PivotTableFieldExpandAction extends PivotAction {
    public static final PivotTableFieldExpandAction INSTANCE = new PivotTableFieldExpandAction();

    private PivotTableFieldExpandAction() {
        super("PivotTableFieldExpand", "ID_MENU_PIVOT_TABLE_FIELD_EXPAND", c -> {
            if (c.field() != null) {
                c.field().getCollapsedItems().clear();
            }
            return c.field() != null;
        });
    }
}
