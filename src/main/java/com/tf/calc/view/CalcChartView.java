package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.view.chart.ChartView;

/**
 * The view of a chart on a calc sheet.
 */
public class CalcChartView extends ChartView {
    public CalcChartView(ChartObject chart, CalcSheet sheet, boolean editable) {
        // TODO(drawing)
    }
}
