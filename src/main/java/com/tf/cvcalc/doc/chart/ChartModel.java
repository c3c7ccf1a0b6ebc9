package com.tf.cvcalc.doc.chart;

/**
 * The model of a chart that chart views show.
 */
public class ChartModel {
}
