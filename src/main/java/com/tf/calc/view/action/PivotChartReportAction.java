package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a chart of the pivot table.
 */
public class PivotChartReportAction extends CalcAction {
    public static final PivotChartReportAction INSTANCE = new PivotChartReportAction();

    private PivotChartReportAction() {
        super("PivotChartReport", "ID_MENU_PIVOT_CHART_REPORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
