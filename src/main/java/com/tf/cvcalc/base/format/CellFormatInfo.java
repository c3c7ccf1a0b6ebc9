package com.tf.cvcalc.base.format;

/**
 * The format a cell editor shows its text with.
 */
public class CellFormatInfo {
    // TODO(format)
}
