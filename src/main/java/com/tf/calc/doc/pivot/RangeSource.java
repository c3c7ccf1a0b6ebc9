package com.tf.calc.doc.pivot;

import com.tf.cvcalc.doc.CellRect;

/**
 * A cell range of the book as the source of a pivot cache: its first row names the fields, each
 * row below is a record.
 */
public class RangeSource extends PivotSource {
    private final String sheetName;
    private final CellRect range;

    public RangeSource(String sheetName, CellRect range) {
        this.sheetName = sheetName;
        this.range = range;
    }

    public String getSheetName() {
        return sheetName;
    }

    public CellRect getRange() {
        return range;
    }

    @Override
    public int getSourceType() {
        return 1;
    }
}
