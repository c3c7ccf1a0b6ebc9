package com.tf.calc.doc;

import com.tf.calc.view.CalcChartView;
import com.tf.cvcalc.doc.ChartDocument;

/**
 * A chart of a calc book.
 */
public class CalcChart extends ChartDocument {
    /** Stops the view from showing this chart. */
    public void removeChartView(CalcChartView view) {
        // TODO(drawing)
    }
}
