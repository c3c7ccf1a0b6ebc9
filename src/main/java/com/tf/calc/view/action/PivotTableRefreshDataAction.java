package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Refreshes the pivot table from its source.
 */
public class PivotTableRefreshDataAction extends CalcAction {
    public static final PivotTableRefreshDataAction INSTANCE = new PivotTableRefreshDataAction();

    private PivotTableRefreshDataAction() {
        super("PivotTableRefreshData", "ID_MENU_PIVOT_TABLE_REFRESH_DATA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
