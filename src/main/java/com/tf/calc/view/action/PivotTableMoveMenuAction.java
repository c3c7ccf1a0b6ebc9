/*
 * Stands for the Move submenu of a pivot field; it has only a name and a resource key and
 * overrides no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Move menu of a pivot field.
 */
public class PivotTableMoveMenuAction extends CalcAction {
    public static final PivotTableMoveMenuAction INSTANCE = new PivotTableMoveMenuAction();

    private PivotTableMoveMenuAction() {
        super("PivotTableMoveMenu", "ID_MENU_PIVOT_TABLE_MOVE_MENU");
    }
}
