package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a chart of the selected data.
 */
public class InsertChartAction extends CalcAction {
    public static final InsertChartAction INSTANCE = new InsertChartAction();

    private InsertChartAction() {
        super("insert/chart", "ID_MENU_INSERT_CHART");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
