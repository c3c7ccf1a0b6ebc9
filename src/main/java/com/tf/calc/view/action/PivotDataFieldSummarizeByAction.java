package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Summarize Values By menu of a pivot data field.
 */
public class PivotDataFieldSummarizeByAction extends CalcAction {
    public static final PivotDataFieldSummarizeByAction INSTANCE = new PivotDataFieldSummarizeByAction();

    private PivotDataFieldSummarizeByAction() {
        super("PivotDataFieldSummarizeBy", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY");
    }
}
