package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the summary options of the pivot data field.
 */
public class PivotDataFieldSummarizeByMoreOptionsAction extends CalcAction {
    public static final PivotDataFieldSummarizeByMoreOptionsAction INSTANCE = new PivotDataFieldSummarizeByMoreOptionsAction();

    private PivotDataFieldSummarizeByMoreOptionsAction() {
        super("PivotDataFieldSummarizeByMoreOptions", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MORE_OPTIONS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
