package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a pivot table report from the selection.
 */
public class PivotTableReportAction extends CalcAction {
    public static final PivotTableReportAction INSTANCE = new PivotTableReportAction();

    private PivotTableReportAction() {
        super("data/pivottable report", "ID_MENU_PIVOT_TABLE_REPORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
