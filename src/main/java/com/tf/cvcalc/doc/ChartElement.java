package com.tf.cvcalc.doc;

/**
 * A part of a chart: title, axis, legend or series.
 */
public class ChartElement {
}
