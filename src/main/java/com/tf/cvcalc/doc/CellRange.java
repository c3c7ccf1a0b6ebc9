package com.tf.cvcalc.doc;

/**
 * One rectangle of cells on a sheet, usable wherever a selection or range list is taken.
 */
public class CellRange extends Selection {
    public CellRange(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }

    public CellRange(int sheetRef, int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this(firstRow, firstColumn, lastRow, lastColumn);
        setSheetRef(sheetRef);
    }

    /**
     * Makes a range over the cells of r.
     */
    public CellRange(CellRect r) {
        this(r.getFirstRow(), r.getFirstColumn(), r.getLastRow(), r.getLastColumn());
    }

    public int getStartRow() {
        return getRow();
    }

    public int getStartColumn() {
        return getColumn();
    }

    public int getStartCol() {
        return getColumn();
    }

    /**
     * Grows this range to the rectangle covering other as well.
     */
    public void union(CellRange other) {
        CellRect b = getBounds();
        b.unionRect(other.getBounds());
        ranges.clear();
        ranges.add(b);
    }

    @Override
    public CellRange copy() {
        CellRange r = new CellRange(0, 0, 0, 0);
        r.setFrom(this);
        return r;
    }
}
