package com.tf.cvcalc.base.format;

/**
 * The format a cell editor shows its text with.
 */
public class CellFormatInfo {
    private final CellFormat format;

    public CellFormatInfo(CellFormat format) {
        this.format = format;
    }

    public CellFormat getFormat() {
        return format;
    }
}
