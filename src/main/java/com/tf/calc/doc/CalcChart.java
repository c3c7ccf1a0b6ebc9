package com.tf.calc.doc;

import com.tf.calc.view.CalcChartView;
import com.tf.cvcalc.doc.ChartDocument;
import com.tf.cvcalc.doc.RangeList;

/**
 * A chart of a calc book.
 */
public class CalcChart extends ChartDocument {
    private final RangeList dataRange;

    public CalcChart(RangeList dataRange) {
        this.dataRange = dataRange;
    }

    public RangeList getDataRange() {
        return dataRange;
    }

    /** Stops the view from showing this chart. */
    public void removeChartView(CalcChartView view) {
        if (view.getChart() == this) {
            view.setChart(null);
        }
    }
}
