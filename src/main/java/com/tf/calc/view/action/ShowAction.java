package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows the hidden items of the pivot field.
 */
public class ShowAction extends CalcAction {
    public static final ShowAction INSTANCE = new ShowAction();

    private ShowAction() {
        super("PivotShowItems", "ID_MENU_PIVOT_SHOW_ITEMS");
    }

    // TODO(pivot): perform
}
