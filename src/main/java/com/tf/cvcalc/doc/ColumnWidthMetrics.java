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

    /**
     * @return the width in pixels of a column chars characters wide, as the width dialog takes
     *         it: 0 for 0 or less
     */
    public short toPixels(double chars) {
        return chars <= 0 ? 0 : (short) Math.round(chars * digitWidth + padding);
    }
}
