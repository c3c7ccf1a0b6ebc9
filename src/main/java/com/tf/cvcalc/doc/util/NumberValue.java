package com.tf.cvcalc.doc.util;

/**
 * A number as the cell editor reads it.
 */
public class NumberValue {
    private final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    public double getDouble() {
        return value;
    }
}
