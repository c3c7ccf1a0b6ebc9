package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by maximum.
 */
public class PivotDataFieldSummarizeByMaxAction extends CalcAction {
    public static final PivotDataFieldSummarizeByMaxAction INSTANCE = new PivotDataFieldSummarizeByMaxAction();

    private PivotDataFieldSummarizeByMaxAction() {
        super("PivotDataFieldSummarizeByMax", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MAX");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
