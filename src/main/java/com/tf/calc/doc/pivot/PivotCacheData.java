package com.tf.calc.doc.pivot;

/**
 * The data a pivot cache read from its source on a refresh.
 */
public class PivotCacheData {
}
