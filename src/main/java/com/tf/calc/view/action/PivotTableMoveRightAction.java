/*
 * Steps the pivot item by +1 through the shared moveItem helper, the same step the Down action
 * uses.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot item right.
 */
public class PivotTableMoveRightAction extends PivotAction {
    public static final PivotTableMoveRightAction INSTANCE = new PivotTableMoveRightAction();

    private PivotTableMoveRightAction() {
        super("PivotTableMoveRight", "ID_MENU_PIVOT_TABLE_MOVE_RIGHT", c -> moveItem(c, 1));
    }
}
