package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the sort and top 10 options of the pivot field.
 */
public class PivotTableSortAndTop10Action extends CalcAction {
    public static final PivotTableSortAndTop10Action INSTANCE = new PivotTableSortAndTop10Action();

    private PivotTableSortAndTop10Action() {
        super("PivotTableSortAndTop10", "ID_MENU_PIVOT_TABLE_SORT_AND_TOP10");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
