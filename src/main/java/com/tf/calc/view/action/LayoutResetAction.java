package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Puts the layout of the pivot table back to its default.
 */
public class LayoutResetAction extends CalcAction {
    public static final LayoutResetAction INSTANCE = new LayoutResetAction();

    private LayoutResetAction() {
        super("PivotLayoutReset", "ID_MENU_PIVOT_LAYOUT_RESET");
    }

    // TODO(pivot): perform
}
