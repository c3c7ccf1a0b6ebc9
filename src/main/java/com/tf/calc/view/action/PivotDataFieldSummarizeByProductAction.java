package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Summarizes the pivot data field by product.
 */
public class PivotDataFieldSummarizeByProductAction extends CalcAction {
    public static final PivotDataFieldSummarizeByProductAction INSTANCE = new PivotDataFieldSummarizeByProductAction();

    private PivotDataFieldSummarizeByProductAction() {
        super("PivotDataFieldSummarizeByProduct", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_PRODUCT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
