package com.tf.cvcalc.doc;

/**
 * A block of cells given by its corners.
 */
public class CellBlock extends CellRange {
    public CellBlock(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }
}
