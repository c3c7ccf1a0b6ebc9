package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies an autoformat to the pivot table.
 */
public class PivotTableFormatReportAction extends CalcAction {
    public static final PivotTableFormatReportAction INSTANCE = new PivotTableFormatReportAction();

    private PivotTableFormatReportAction() {
        super("PivotTableFormatReport", "ID_MENU_PIVOT_TABLE_FORMAT_REPORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
