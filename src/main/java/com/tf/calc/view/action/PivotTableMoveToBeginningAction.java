/*
 * Sends the step -65536 to moveItem, the negative of the step the To End action sends, where Up
 * sends only -1.
 */
package com.tf.calc.view.action;

/**
 * Moves the pivot item to the beginning.
 */
public class PivotTableMoveToBeginningAction extends PivotAction {
    public static final PivotTableMoveToBeginningAction INSTANCE = new PivotTableMoveToBeginningAction();

    private PivotTableMoveToBeginningAction() {
        super("PivotTableMoveToBeginning", "ID_MENU_PIVOT_TABLE_MOVE_TO_BEGINNING", c -> moveItem(c, -65536));
    }
}
