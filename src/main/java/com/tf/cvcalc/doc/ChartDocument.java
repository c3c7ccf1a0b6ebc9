package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.ChartModel;

/**
 * A chart of a book, on a chart sheet or embedded in a sheet.
 */
public class ChartDocument extends ChartModel {
    private final ChartElement title = new ChartElement();

    public ChartElement getTitle() {
        return title;
    }
}
