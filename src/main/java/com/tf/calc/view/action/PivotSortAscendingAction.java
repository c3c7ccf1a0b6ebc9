package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the pivot field ascending.
 */
public class PivotSortAscendingAction extends CalcAction {
    public static final PivotSortAscendingAction INSTANCE = new PivotSortAscendingAction();

    private PivotSortAscendingAction() {
        super("PivotSortAscending", "ID_MENU_PIVOT_SORT_ASCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
