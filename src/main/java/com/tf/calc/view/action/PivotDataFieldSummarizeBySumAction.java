/*
 * Menu item that summarizes the cell's data field by sum, passing function 0 to summarize, which
 * changes nothing without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by sum.
 */
public class PivotDataFieldSummarizeBySumAction extends PivotAction {
    public static final PivotDataFieldSummarizeBySumAction INSTANCE = new PivotDataFieldSummarizeBySumAction();

    private PivotDataFieldSummarizeBySumAction() {
        super("PivotDataFieldSummarizeBySum", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_SUM", c -> summarize(c, 0));
    }
}
