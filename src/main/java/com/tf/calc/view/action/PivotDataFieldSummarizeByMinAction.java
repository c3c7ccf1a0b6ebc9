package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by minimum.
 */
public class PivotDataFieldSummarizeByMinAction extends CalcAction {
    public static final PivotDataFieldSummarizeByMinAction INSTANCE = new PivotDataFieldSummarizeByMinAction();

    private PivotDataFieldSummarizeByMinAction() {
        super("PivotDataFieldSummarizeByMin", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MIN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
