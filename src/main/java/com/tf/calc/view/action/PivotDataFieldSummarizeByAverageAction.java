package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by average.
 */
public class PivotDataFieldSummarizeByAverageAction extends CalcAction {
    public static final PivotDataFieldSummarizeByAverageAction INSTANCE = new PivotDataFieldSummarizeByAverageAction();

    private PivotDataFieldSummarizeByAverageAction() {
        super("PivotDataFieldSummarizeByAverage", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_AVERAGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
