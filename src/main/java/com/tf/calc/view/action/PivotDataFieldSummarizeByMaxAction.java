/*
 * Menu item that summarizes the cell's data field by maximum, passing function 3 to summarize,
 * which changes nothing without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by maximum.
 */
public class PivotDataFieldSummarizeByMaxAction extends PivotAction {
    public static final PivotDataFieldSummarizeByMaxAction INSTANCE = new PivotDataFieldSummarizeByMaxAction();

    private PivotDataFieldSummarizeByMaxAction() {
        super("PivotDataFieldSummarizeByMax", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MAX", c -> summarize(c, 3));
    }
}
