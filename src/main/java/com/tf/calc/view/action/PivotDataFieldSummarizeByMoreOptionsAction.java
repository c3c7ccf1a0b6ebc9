/*
 * Reuses the shared field settings dialog: for a data field, or a cell with no field, it edits the
 * caption and function of the data field.
 */
package com.tf.calc.view.action;

/**
 * Opens the summary options of the pivot data field.
 */
public class PivotDataFieldSummarizeByMoreOptionsAction extends PivotAction {
    public static final PivotDataFieldSummarizeByMoreOptionsAction INSTANCE = new PivotDataFieldSummarizeByMoreOptionsAction();

    private PivotDataFieldSummarizeByMoreOptionsAction() {
        super("PivotDataFieldSummarizeByMoreOptions", "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_MORE_OPTIONS", PivotAction::fieldSettings);
    }
}
