package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Sort menu of a pivot field.
 */
public class PivotSortMenuAction extends CalcAction {
    public static final PivotSortMenuAction INSTANCE = new PivotSortMenuAction();

    private PivotSortMenuAction() {
        super("pivot sort menu", "ID_MENU_PIVOT_SORT_MENU");
    }
}
