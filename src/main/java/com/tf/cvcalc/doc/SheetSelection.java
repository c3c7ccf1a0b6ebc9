package com.tf.cvcalc.doc;

/**
 * The selected ranges of a sheet with the active cell, the anchor cell that Shift extends from,
 * and the active range.
 */
public class SheetSelection extends RangeList {
    protected int activeRow;
    protected int activeColumn;
    protected int anchorRow;
    protected int anchorColumn;
    protected int activeRange;
    protected int leadRow;
    protected int leadColumn;

    public int getActiveRow() {
        return activeRow;
    }

    public int getActiveColumn() {
        return activeColumn;
    }

    public int getActiveCol() {
        return activeColumn;
    }

    /** @return true when the selection is one cell */
    public boolean isSingleCell() {
        return ranges.size() == 1 && getBounds().isSingleCell();
    }

    public int getAnchorRow() {
        return anchorRow;
    }

    public int getAnchorColumn() {
        return anchorColumn;
    }

    public void setAnchorRow(int row) {
        anchorRow = row;
    }

    public void setAnchorColumn(int col) {
        anchorColumn = col;
    }

    /**
     * @return the row of the corner that Shift with a cursor key moves
     */
    public int getLeadRow() {
        return leadRow;
    }

    public int getLeadColumn() {
        return leadColumn;
    }

    /**
     * Moves the active cell, which should lie inside the selection.
     */
    public void setActiveCell(int row, int col) {
        activeRow = row;
        activeColumn = col;
    }

    /**
     * @return each range of the selection as a range of its own, on the selection's sheet
     */
    public CellRange[] getRanges() {
        CellRange[] list = new CellRange[ranges.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new CellRange(getSheetRef(), 0, 0, 0, 0);
            list[i].ranges.set(0, ranges.get(i).copyRect());
        }
        return list;
    }

    /**
     * @return the first row of the ranges
     */
    public int getRow() {
        return getBounds().getFirstRow();
    }

    public int getColumn() {
        return getBounds().getFirstColumn();
    }

    /**
     * @return the rectangle covering the ranges
     */
    public CellRect getRange() {
        return getBounds();
    }

    public CellRect getActiveRange() {
        return ranges.isEmpty() ? null : ranges.get(Math.min(activeRange, ranges.size() - 1));
    }

    /**
     * Makes the given range, which must be one of this selection's, the active one.
     */
    public void setActiveRange(CellRect range) {
        int i = ranges.indexOf(range);
        if (i >= 0) {
            activeRange = i;
        }
    }

    /**
     * Selects the single cell and makes it the active cell and the anchor.
     */
    public void select(int row, int col) {
        ranges.clear();
        ranges.add(new CellRect(row, col, row, col));
        activeRow = anchorRow = leadRow = row;
        activeColumn = anchorColumn = leadColumn = col;
        activeRange = 0;
    }

    /**
     * Replaces the ranges with the rectangle from the anchor to row, col, keeping the active cell.
     */
    public void extendTo(int row, int col) {
        ranges.clear();
        ranges.add(new CellRect(anchorRow, anchorColumn, row, col));
        leadRow = row;
        leadColumn = col;
        activeRange = 0;
    }

    /**
     * Copies the ranges, active cell, anchor and sheet of another selection.
     */
    public void setFrom(SheetSelection other) {
        ranges.clear();
        for (CellRect r : other.ranges) {
            ranges.add(r.copyRect());
        }
        activeRow = other.activeRow;
        activeColumn = other.activeColumn;
        anchorRow = other.anchorRow;
        anchorColumn = other.anchorColumn;
        leadRow = other.leadRow;
        leadColumn = other.leadColumn;
        activeRange = other.activeRange;
        setSheetRef(other.getSheetRef());
    }

    public SheetSelection copy() {
        SheetSelection s = new SheetSelection();
        s.setFrom(this);
        return s;
    }

    /**
     * Note the order: column first, then row.
     */
    public boolean isCellSelected(int col, int row) {
        return containsCell(row, col);
    }

    public boolean isWholeSheet(SheetBounds bounds) {
        return covers(0, 0, bounds.getMaxRow(), bounds.getMaxColumn());
    }

    public boolean isWholeColumn(SheetBounds bounds, int col) {
        return covers(0, col, bounds.getMaxRow(), col);
    }

    public boolean isWholeRow(SheetBounds bounds, int row) {
        return covers(row, 0, row, bounds.getMaxColumn());
    }

    public boolean isWholeRow(Sheet sheet) {
        return isEntireRowSelected(sheet);
    }

    public boolean isWholeColumn(Sheet sheet) {
        return isEntireColumnSelected(sheet);
    }

    public boolean isAllSelected(Sheet sheet) {
        return isWholeSheet(sheet.getWorkbook());
    }

    /**
     * @return true when every range spans whole rows of the sheet
     */
    public boolean isEntireRowSelected(Sheet sheet) {
        for (CellRect r : ranges) {
            if (r.getFirstColumn() != 0 || r.getLastColumn() != sheet.getMaxColumn()) {
                return false;
            }
        }
        return !ranges.isEmpty();
    }

    /**
     * @return true when every range spans whole columns of the sheet
     */
    public boolean isEntireColumnSelected(Sheet sheet) {
        for (CellRect r : ranges) {
            if (r.getFirstRow() != 0 || r.getLastRow() != sheet.getMaxRow()) {
                return false;
            }
        }
        return !ranges.isEmpty();
    }

    /**
     * @return true when one range holds the whole rectangle
     */
    protected boolean covers(int r1, int c1, int r2, int c2) {
        for (CellRect r : ranges) {
            if (r.contains(r1, c1) && r.contains(r2, c2)) {
                return true;
            }
        }
        return false;
    }
}
