package com.tf.calc.view.chart;

import java.awt.Shape;

/**
 * The outline of the selected chart part, painted over the active sheet view.
 */
public final class ChartSelection {
    private static final ChartSelection INSTANCE = new ChartSelection();
    private Shape outline;

    private ChartSelection() {
    }

    public static ChartSelection getInstance() {
        return INSTANCE;
    }

    public boolean isVisible() {
        return outline != null;
    }

    public Shape getOutline() {
        return outline;
    }
}
