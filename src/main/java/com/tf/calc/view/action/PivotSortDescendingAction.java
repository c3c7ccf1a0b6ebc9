package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the pivot field descending.
 */
public class PivotSortDescendingAction extends CalcAction {
    public static final PivotSortDescendingAction INSTANCE = new PivotSortDescendingAction();

    private PivotSortDescendingAction() {
        super("PivotSortDescending", "ID_MENU_PIVOT_SORT_DESCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
