/*
 * Pivot action that charts the table: the range runs from the row above the data area to its last
 * row and column, starting at the table's first column.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.doc.CellRect;

/**
 * Creates a chart of the pivot table.
 */
public class PivotChartReportAction extends PivotAction {
    public static final PivotChartReportAction INSTANCE = new PivotChartReportAction();

    private PivotChartReportAction() {
        super("PivotChartReport", "ID_MENU_PIVOT_CHART_REPORT", c -> {
            CellRect d = c.table().getDataArea().getBounds();
            InsertChartAction.chart(c.view(), new CellRect(d.getFirstRow() - 1, c.table().getColumn(), d.getLastRow(), d.getLastColumn()));
            // False means the table itself did not change.
            return false;
        });
    }
}
