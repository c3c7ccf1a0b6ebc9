/*
 * Asks for one of two report formats, with the table's current format preselected, and stores the
 * choice.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.util.CalcViewUtil;

/**
 * Applies an autoformat to the pivot table.
 */
public class PivotTableFormatReportAction extends PivotAction {
    public static final PivotTableFormatReportAction INSTANCE = new PivotTableFormatReportAction();

    private PivotTableFormatReportAction() {
        super("PivotTableFormatReport", "ID_MENU_PIVOT_TABLE_FORMAT_REPORT", c -> {
            // A negative result means no choice was made, so the format stays and no change is
            // reported.
            int f = CalcViewUtil.askChoice("ID_MENU_PIVOT_TABLE_FORMAT_REPORT", new String[] { "ID_PIVOT_FORMAT_0", "ID_PIVOT_FORMAT_1" }, c.table().getFormat());
            if (f >= 0) {
                c.table().setFormat(f);
            }
            return f >= 0;
        });
    }
}
