package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Sorts the pivot field descending.
 */
public class PivotSortDescendingAction extends CalcAction {
    public static final PivotSortDescendingAction INSTANCE = new PivotSortDescendingAction();

    private PivotSortDescendingAction() {
        super("PivotSortDescending", "ID_MENU_PIVOT_SORT_DESCENDING");
    }

    // TODO(pivot): perform
}
