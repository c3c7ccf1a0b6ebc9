/*
 * Label-only action for the PivotTable menu; it adds no behavior beyond its command name and label
 * key.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The PivotTable menu.
 */
public class PivotTableMenuAction extends CalcAction {
    public static final PivotTableMenuAction INSTANCE = new PivotTableMenuAction();

    private PivotTableMenuAction() {
        super("PivotTableMenu", "ID_MENU_PIVOT_TABLE_MENU");
    }
}
