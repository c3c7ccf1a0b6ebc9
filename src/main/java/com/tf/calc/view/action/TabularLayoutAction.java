package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows the pivot table in tabular form.
 */
public class TabularLayoutAction extends CalcAction {
    public static final TabularLayoutAction INSTANCE = new TabularLayoutAction();

    private TabularLayoutAction() {
        super("PivotTabularLayout", "ID_MENU_PIVOT_TABULAR_LAYOUT");
    }

    // TODO(pivot): perform
}
