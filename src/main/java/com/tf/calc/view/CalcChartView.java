/*
 * Draws a sheet chart from cells: load fills the inherited title, category labels, series names
 * and value table from the chart's first data range, and paintComponent calls it before each paint
 * so the picture follows the cells. Nothing is painted while no chart is set.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcChart;
import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.chart.ChartView;

import java.awt.Graphics;

/**
 * The view of a chart on a calc sheet.
 */
public class CalcChartView extends ChartView {
    private final CalcSheet sheet;

    public CalcChartView(ChartObject chart, CalcSheet sheet, boolean editable) {
        this.sheet = sheet;
        setChart(chart.getChart());
    }

    /** Reads the title and the data of the chart from its cells. */
    public void load() {
        CalcChart chart = (CalcChart) getChart();
        RangeList range = ChartRangeUtil.getDataRange(chart);
        Sheet data = sheet.getWorkbook().getSheet(range.getSheetIndex(sheet.getWorkbook()));
        CellRect r = range.getFirstRange();
        // The counts leave out the header row and column: a range over rows 0 to 4 and columns 0
        // to 2 gives 4 categories and 2 series.
        int rows = r.getLastRow() - r.getFirstRow(), cols = r.getLastColumn() - r.getFirstColumn();
        title = chart.getTitle().getText();
        categories = new String[rows];
        series = new String[cols];
        values = new double[cols][rows];
        for (int i = 0; i < rows; i++) {
            categories[i] = data.getCellObject(r.getFirstRow() + 1 + i, r.getFirstColumn()).getDisplayText();
        }
        for (int j = 0; j < cols; j++) {
            series[j] = data.getCellObject(r.getFirstRow(), r.getFirstColumn() + 1 + j).getDisplayText();
            for (int i = 0; i < rows; i++) {
                Object v = data.getCellObject(r.getFirstRow() + 1 + i, r.getFirstColumn() + 1 + j).getValue();
                // Any value that is not a Double plots as 0.
                values[j][i] = v instanceof Double ? (Double) v : 0;
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (getChart() != null) {
            load();
            super.paintComponent(g);
        }
    }
}
