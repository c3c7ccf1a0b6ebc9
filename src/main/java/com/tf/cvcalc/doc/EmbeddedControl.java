package com.tf.cvcalc.doc;

/**
 * A form control embedded in a sheet.
 */
public class EmbeddedControl {
}
