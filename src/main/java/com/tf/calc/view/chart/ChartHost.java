package com.tf.calc.view.chart;

/**
 * A sheet view that holds chart views.
 */
public interface ChartHost {
}
