/*
 * Menu item that summarizes the cell's data field by product, passing function 5 to summarize,
 * which reports no change without a data field.
 */
package com.tf.calc.view.action;

/**
 * Summarizes the pivot data field by product.
 */
public class PivotDataFieldSummarizeByProductAction extends PivotAction {
    public static final PivotDataFieldSummarizeByProductAction INSTANCE = new PivotDataFieldSummarizeByProductAction();

    private PivotDataFieldSummarizeByProductAction() {
        super("PivotDataFieldSummarizeByProduct", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_PRODUCT", c -> summarize(c, 5));
    }
}
