/*
 * Moves the chosen pivot field to another axis: a row field goes to axis 2 and any other field
 * goes to axis 1, unless it has no field or its axis is a multiple of 8.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot field.
 */
public class PivotTableMoveAction extends PivotAction {
    public static final PivotTableMoveAction INSTANCE = new PivotTableMoveAction();

    private PivotTableMoveAction() {
        super("PivotTableMove", "ID_MENU_PIVOT_TABLE_MOVE", c -> {
            // A null field, or an axis such as 0 or 8 that divides by 8, leaves the table as it
            // is, and the lambda then returns false.
            boolean moves = c.field() != null && c.field().getAxis() % 8 != 0;
            if (moves) {
                c.table().setAxis(c.table().indexOf(c.field()), c.field().isRowField() ? 2 : 1);
            }
            return moves;
        });
    }
}
