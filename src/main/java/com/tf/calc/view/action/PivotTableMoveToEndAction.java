package com.tf.calc.view.action;

/**
 * Moves the pivot item to the end.
 */
public class PivotTableMoveToEndAction extends PivotAction {
    public static final PivotTableMoveToEndAction INSTANCE = new PivotTableMoveToEndAction();

    private PivotTableMoveToEndAction() {
        super("PivotTableMoveToEnd", "ID_MENU_PIVOT_TABLE_MOVE_TO_END", c -> moveItem(c, 65536));
    }
}
