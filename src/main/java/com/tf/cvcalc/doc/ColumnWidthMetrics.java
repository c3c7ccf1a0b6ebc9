package com.tf.cvcalc.doc;

/**
 * Converts column widths between pixels and characters of the default font: a width in
 * characters counts the digits that fit, without the padding on both sides.
 */
public class ColumnWidthMetrics {
    private final double digitWidth;
    private final double padding;

    public ColumnWidthMetrics(double digitWidth, double padding) {
        this.digitWidth = digitWidth;
        this.padding = padding;
    }

    /**
     * @return the width in characters, padding included
     */
    public double toCharacters(short pixels) {
        return pixels / digitWidth;
    }

    /**
     * @return the padding, in characters
     */
    public double getPadding() {
        return padding / digitWidth;
    }
}
