/*
 * Steps the pivot item by -1 through the shared moveItem helper, the same step the Left action
 * uses.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot item up.
 */
public class PivotTableMoveUpAction extends PivotAction {
    public static final PivotTableMoveUpAction INSTANCE = new PivotTableMoveUpAction();

    private PivotTableMoveUpAction() {
        super("PivotTableMoveUp", "ID_MENU_PIVOT_TABLE_MOVE_UP", c -> moveItem(c, -1));
    }
}
