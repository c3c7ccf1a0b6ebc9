package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the pivot table options.
 */
public class PivotTableOptionsAction extends CalcAction {
    public static final PivotTableOptionsAction INSTANCE = new PivotTableOptionsAction();

    private PivotTableOptionsAction() {
        super("PivotTableOptions", "ID_MENU_PIVOT_TABLE_OPTIONS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
