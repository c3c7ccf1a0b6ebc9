/*
 * Steps the pivot item by -1 through the shared moveItem helper, the same step the Up action uses.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot item left.
 */
public class PivotTableMoveLeftAction extends PivotAction {
    public static final PivotTableMoveLeftAction INSTANCE = new PivotTableMoveLeftAction();

    private PivotTableMoveLeftAction() {
        super("PivotTableMoveLeft", "ID_MENU_PIVOT_TABLE_MOVE_LEFT", c -> moveItem(c, -1));
    }
}
