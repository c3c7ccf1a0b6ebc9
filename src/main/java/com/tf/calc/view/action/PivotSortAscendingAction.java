package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Sorts the pivot field ascending.
 */
public class PivotSortAscendingAction extends CalcAction {
    public static final PivotSortAscendingAction INSTANCE = new PivotSortAscendingAction();

    private PivotSortAscendingAction() {
        super("PivotSortAscending", "ID_MENU_PIVOT_SORT_ASCENDING");
    }

    // TODO(pivot): perform
}
