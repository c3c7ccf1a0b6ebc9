/*
 * Holds an inclusive rectangle of cells whose constructor orders its corners, so first never
 * exceeds last; the containment, overlap, union and whole-row or whole-column tests all rely on
 * that order. Within this class, only unionRect changes the bounds after construction, growing
 * them in place, while copyRect gives a separate rectangle with the same bounds.
 */
package com.tf.cvcalc.doc;

/**
 * A rectangle of cells, from its first row and column to its last row and column, both included.
 */
public class CellRect implements java.io.Serializable {
    protected int firstRow;
    protected int firstColumn;
    protected int lastRow;
    protected int lastColumn;

    /**
     * Reversed corners are swapped: new CellRect(5, 3, 2, 1) covers rows 2 to 5 and columns 1 to
     * 3.
     */
    public CellRect(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        this.firstRow = Math.min(firstRow, lastRow);
        this.firstColumn = Math.min(firstColumn, lastColumn);
        this.lastRow = Math.max(firstRow, lastRow);
        this.lastColumn = Math.max(firstColumn, lastColumn);
    }

    public int getFirstRow() {
        return firstRow;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastRow() {
        return lastRow;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    public boolean contains(int row, int col) {
        return row >= firstRow && row <= lastRow && col >= firstColumn && col <= lastColumn;
    }

    /**
     * Checking the two opposite corners is enough, because both rectangles are ordered and every
     * cell between those corners lies inside.
     */
    public boolean containsRect(CellRect r) {
        return contains(r.firstRow, r.firstColumn) && contains(r.lastRow, r.lastColumn);
    }

    /**
     * Two inclusive spans overlap when each starts no later than the other ends; rows 1 to 3 and
     * rows 3 to 6 share row 3.
     */
    public boolean intersects(int r1, int c1, int r2, int c2) {
        return r1 <= lastRow && r2 >= firstRow && c1 <= lastColumn && c2 >= firstColumn;
    }

    public boolean intersects(CellRect r) {
        return r != null && intersects(r.firstRow, r.firstColumn, r.lastRow, r.lastColumn);
    }

    /**
     * Grows this rectangle to cover r as well.
     */
    public void unionRect(CellRect r) {
        // Both rectangles are ordered, so taking the smaller firsts and the larger lasts keeps
        // this one ordered.
        firstRow = Math.min(firstRow, r.firstRow);
        firstColumn = Math.min(firstColumn, r.firstColumn);
        lastRow = Math.max(lastRow, r.lastRow);
        lastColumn = Math.max(lastColumn, r.lastColumn);
    }

    public CellRect copyRect() {
        return new CellRect(firstRow, firstColumn, lastRow, lastColumn);
    }

    public boolean isSingleCell() {
        return firstRow == lastRow && firstColumn == lastColumn;
    }

    /**
     * @return true when the rectangle spans every column of its rows
     */
    public boolean isEntireRow() {
        return firstColumn == 0 && lastColumn == SheetBounds.MAX_COLUMN;
    }

    /**
     * @return true when the rectangle spans every row of its columns
     */
    public boolean isEntireColumn() {
        return firstRow == 0 && lastRow == SheetBounds.MAX_ROW;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellRect)) {
            return false;
        }
        CellRect r = (CellRect) o;
        return r.firstRow == firstRow && r.firstColumn == firstColumn && r.lastRow == lastRow
                && r.lastColumn == lastColumn;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal rectangles hash alike; an
        // overflow of the int product simply wraps.
        return ((firstRow * 31 + firstColumn) * 31 + lastRow) * 31 + lastColumn;
    }
}
