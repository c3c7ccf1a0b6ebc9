package com.tf.cvcalc.doc;

/**
 * A chart as the content of a drawing object.
 */
public class ChartObject extends DrawingContent {
    private final ChartDocument chart;

    public ChartObject(ChartDocument chart) {
        this.chart = chart;
    }

    public ChartDocument getChart() {
        return chart;
    }
}
