package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by sum.
 */
public class PivotDataFieldSummarizeBySumAction extends CalcAction {
    public static final PivotDataFieldSummarizeBySumAction INSTANCE = new PivotDataFieldSummarizeBySumAction();

    private PivotDataFieldSummarizeBySumAction() {
        super("PivotDataFieldSummarizeBySum", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_SUM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
