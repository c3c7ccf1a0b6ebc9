/*
 * Takes the chosen field out of the pivot table by setting its axis to 0.
 */
package com.tf.calc.view.action;

/**
 * Removes the field from the pivot table.
 */
public class PivotTableRemoveAction extends PivotAction {
    public static final PivotTableRemoveAction INSTANCE = new PivotTableRemoveAction();

    private PivotTableRemoveAction() {
        super("PivotTableRemove", "ID_MENU_PIVOT_TABLE_REMOVE", c -> {
            // With no field the table is not touched and the lambda returns false.
            if (c.field() != null) {
                c.table().setAxis(c.table().indexOf(c.field()), 0);
            }
            return c.field() != null;
        });
    }
}
