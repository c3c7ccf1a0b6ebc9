/*
 * Menu item that summarizes the cell's data field by count, passing function 1 to summarize, which
 * reports no change without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by count.
 */
public class PivotDataFieldSummarizeByCountAction extends PivotAction {
    public static final PivotDataFieldSummarizeByCountAction INSTANCE = new PivotDataFieldSummarizeByCountAction();

    private PivotDataFieldSummarizeByCountAction() {
        super("PivotDataFieldSummarizeByCount", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_COUNT", c -> summarize(c, 1));
    }
}
