package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Layout menu of a pivot table.
 */
public class LayoutMenuAction extends CalcAction {
    public static final LayoutMenuAction INSTANCE = new LayoutMenuAction();

    private LayoutMenuAction() {
        super("pivot layout menu", "ID_MENU_PIVOT_LAYOUT");
    }
}
