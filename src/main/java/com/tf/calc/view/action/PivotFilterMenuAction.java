package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Filter menu of a pivot field.
 */
public class PivotFilterMenuAction extends CalcAction {
    public static final PivotFilterMenuAction INSTANCE = new PivotFilterMenuAction();

    private PivotFilterMenuAction() {
        super("pivot filter menu", "ID_MENU_PIVOT_FILTER_MENU");
    }
}
