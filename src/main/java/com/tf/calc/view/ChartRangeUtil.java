package com.tf.calc.view;

import com.tf.calc.doc.CalcChart;
import com.tf.cvcalc.doc.RangeList;

/**
 * Reads the cell ranges that charts show.
 */
public class ChartRangeUtil {
    /** @return the ranges that hold the data of the chart, or null */
    public static RangeList getDataRange(CalcChart chart) {
        return chart.getDataRange();
    }
}
