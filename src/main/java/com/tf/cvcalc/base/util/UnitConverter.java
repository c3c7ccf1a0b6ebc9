package com.tf.cvcalc.base.util;

/**
 * Converts the scroll offsets of the views, kept as fractional pixels, to screen pixels.
 */
public class UnitConverter {
    public static int toPixel(double offset) {
        return (int) Math.round(offset);
    }

    public static double toPixelValue(double offset) {
        return offset;
    }
}
