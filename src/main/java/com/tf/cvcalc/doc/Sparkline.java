package com.tf.cvcalc.doc;

/**
 * A small chart inside a cell.
 */
public class Sparkline {
}
