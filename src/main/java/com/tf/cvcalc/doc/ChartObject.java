package com.tf.cvcalc.doc;

/**
 * A chart as the content of a drawing object.
 */
public class ChartObject extends DrawingContent {
}
