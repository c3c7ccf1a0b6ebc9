package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Refreshes the active pivot table from its source.
 */
public class PivotRefreshAction extends CalcAction {
    public static final PivotRefreshAction INSTANCE = new PivotRefreshAction();

    private PivotRefreshAction() {
        super("data/pivottable/refresh", "ID_MENU_PIVOT_REFRESH");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
