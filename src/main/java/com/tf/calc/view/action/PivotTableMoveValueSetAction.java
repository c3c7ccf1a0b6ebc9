/*
 * Swaps the orientation of the pivot table's values field and always returns true.
 */
package com.tf.calc.view.action;

/**
 * Moves the values field of the pivot table.
 */
public class PivotTableMoveValueSetAction extends PivotAction {
    public static final PivotTableMoveValueSetAction INSTANCE = new PivotTableMoveValueSetAction();

    private PivotTableMoveValueSetAction() {
        super("PivotTableMoveValueSet", "ID_MENU_PIVOT_TABLE_MOVE_VALUE_SET", c -> {
            // Subtracting from 3 swaps the two values: orientation 1 becomes 2 and 2 becomes 1.
            // Running it twice restores the first value.
            c.table().setDataOrientation(3 - c.table().getDataOrientation());
            return true;
        });
    }
}
