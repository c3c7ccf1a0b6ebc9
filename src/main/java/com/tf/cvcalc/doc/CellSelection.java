package com.tf.cvcalc.doc;

import com.tf.calc.doc.CalcDocument;

/**
 * The selection a sheet keeps: every selection question the views and headers ask is answered
 * here.
 */
public class CellSelection extends CellRange {
    public CellSelection(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        super(firstRow, firstColumn, lastRow, lastColumn);
    }

    @Override
    public CellSelection copy() {
        CellSelection s = new CellSelection(0, 0, 0, 0);
        s.setFrom(this);
        return s;
    }

    public RangeList getRanges() {
        RangeList list = new RangeList();
        for (CellRect r : ranges) {
            list.addRange(r.copyRect());
        }
        list.setSheetRef(getSheetRef());
        return list;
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
