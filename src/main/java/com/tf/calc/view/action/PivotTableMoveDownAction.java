/*
 * Steps the pivot item by +1 through the shared moveItem helper, the same step the Right action
 * uses.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot item down.
 */
public class PivotTableMoveDownAction extends PivotAction {
    public static final PivotTableMoveDownAction INSTANCE = new PivotTableMoveDownAction();

    private PivotTableMoveDownAction() {
        super("PivotTableMoveDown", "ID_MENU_PIVOT_TABLE_MOVE_DOWN", c -> moveItem(c, 1));
    }
}
