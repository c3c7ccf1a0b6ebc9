/*
 * Menu item that summarizes the cell's data field by average, passing function 2 to summarize,
 * which reports no change without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by average.
 */
public class PivotDataFieldSummarizeByAverageAction extends PivotAction {
    public static final PivotDataFieldSummarizeByAverageAction INSTANCE = new PivotDataFieldSummarizeByAverageAction();

    private PivotDataFieldSummarizeByAverageAction() {
        super("PivotDataFieldSummarizeByAverage", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_AVERAGE", c -> summarize(c, 2));
    }
}
