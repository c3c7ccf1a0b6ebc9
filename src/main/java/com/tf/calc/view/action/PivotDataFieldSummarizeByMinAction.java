/*
 * Menu item that summarizes the cell's data field by minimum, passing function 4 to summarize,
 * which changes nothing without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by minimum.
 */
public class PivotDataFieldSummarizeByMinAction extends PivotAction {
    public static final PivotDataFieldSummarizeByMinAction INSTANCE = new PivotDataFieldSummarizeByMinAction();

    private PivotDataFieldSummarizeByMinAction() {
        super("PivotDataFieldSummarizeByMin", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MIN", c -> summarize(c, 4));
    }
}
