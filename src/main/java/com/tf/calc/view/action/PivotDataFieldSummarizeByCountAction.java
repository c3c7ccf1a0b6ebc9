package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by count.
 */
public class PivotDataFieldSummarizeByCountAction extends CalcAction {
    public static final PivotDataFieldSummarizeByCountAction INSTANCE = new PivotDataFieldSummarizeByCountAction();

    private PivotDataFieldSummarizeByCountAction() {
        super("PivotDataFieldSummarizeByCount", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_COUNT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
