/*
 * Stands for the Options submenu of the pivot table; it has only a name and a resource key.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Options menu of the pivot table.
 */
public class PivotTableOptionsMenuAction extends CalcAction {
    public static final PivotTableOptionsMenuAction INSTANCE = new PivotTableOptionsMenuAction();

    private PivotTableOptionsMenuAction() {
        super("PivotTableOptionsMenu", "ID_MENU_PIVOT_TABLE_OPTIONS_MENU");
    }
}
