package com.tf.cvcalc.doc;

import com.tf.calc.doc.CalcDocument;

/**
 * The selection a sheet keeps: every selection question the views and headers ask is answered
 * here.
 */
public class CellSelection extends CellRange {
    /**
     * Makes an empty selection, to which ranges are added.
     */
    public CellSelection() {
        super(0, 0, 0, 0);
        ranges.clear();
    }

    public CellSelection(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }

    @Override
    public CellSelection copy() {
        CellSelection s = new CellSelection(0, 0, 0, 0);
        s.setFrom(this);
        return s;
    }

    /**
     * Adds the cells of range to the selection.
     */
    public void addRange(CellRange range) {
        for (CellRect r : range.ranges) {
            addRange(r.copyRect());
        }
    }

    /**
     * @return the whole columns of the ranges over whole columns and the whole rows of the
     *         others: what a hide or show of the ranges changes
     */
    public CellSelection getAffectedSelection(CVDocument doc) {
        CellSelection affected = new CellSelection();
        for (CellRect r : ranges) {
            affected.addRange(r.isEntireColumn() ? r.copyRect()
                    : new CellRect(r.getFirstRow(), 0, r.getLastRow(), SheetBounds.MAX_COLUMN));
        }
        return affected;
    }

    public boolean isWholeSheet(CalcDocument doc) {
        return covers(0, 0, doc.getMaxRow(), doc.getMaxColumn());
    }

    /**
     * @return true when every range spans whole columns
     */
    public boolean isWholeColumns(CalcDocument doc) {
        for (CellRect r : ranges) {
            if (r.getFirstRow() != 0 || r.getLastRow() != doc.getMaxRow()) {
                return false;
            }
        }
        return !ranges.isEmpty();
    }

    /**
     * @return true when every range spans whole columns of the sheet
     */
    public boolean isColumnSelection(Sheet sheet) {
        return isFullColumnSelection(sheet);
    }

    /**
     * @return true when the whole column col is selected
     */
    public boolean isColumnSelected(CalcDocument doc, int col) {
        return covers(0, col, doc.getMaxRow(), col);
    }

    /**
     * @return true when a range reaches into column col
     */
    public boolean containsColumn(int col) {
        for (CellRect r : ranges) {
            if (col >= r.getFirstColumn() && col <= r.getLastColumn()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasColumn(int col) {
        return containsColumn(col);
    }

    public int getStartColumn(CalcDocument doc) {
        return getBounds().getFirstColumn();
    }

    public int getEndColumn() {
        return getBounds().getLastColumn();
    }
}
