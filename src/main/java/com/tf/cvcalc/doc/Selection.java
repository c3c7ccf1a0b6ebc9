package com.tf.cvcalc.doc;

/**
 * A selection that can be built range by range and moved around, as the sheet views use it.
 */
public class Selection extends SheetSelection {
    public Selection(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        ranges.add(new CellRect(firstRow, firstColumn, lastRow, lastColumn));
        activeRow = anchorRow = leadRow = firstRow;
        activeColumn = anchorColumn = leadColumn = firstColumn;
    }

    @Override
    public Selection copy() {
        Selection s = new Selection(0, 0, 0, 0);
        s.setFrom(this);
        return s;
    }

    /**
     * Reduces the selection to the single cell row, col.
     */
    public void collapseTo(int row, int col) {
        select(row, col);
    }

    /**
     * Moves the active cell to row, col, inside the current ranges when it lies in one, otherwise
     * to a new single-cell selection.
     */
    public void moveTo(int row, int col) {
        if (containsCell(row, col)) {
            activeRow = row;
            activeColumn = col;
        } else {
            select(row, col);
        }
    }

    /**
     * Sets one range and the active cell inside it.
     */
    public void set(int row, int col, int firstRow, int firstColumn, int lastRow, int lastColumn) {
        ranges.clear();
        ranges.add(new CellRect(firstRow, firstColumn, lastRow, lastColumn));
        activeRow = row;
        activeColumn = col;
        activeRange = 0;
    }

    /**
     * @return copies of the selected cells of the sheet, for an undo record
     */
    public java.util.Map<Integer, Cell> snapshot(Sheet sheet) {
        return collectCells(sheet);
    }

    /**
     * @return what a snapshot covers: the same as {@link #getFlags()}
     */
    public int getSnapshotType() {
        return getFlags();
    }

    /**
     * @return true when every range spans whole columns of the sheet
     */
    public boolean isFullColumnSelection(Sheet sheet) {
        return isEntireColumnSelected(sheet);
    }

    /**
     * @return true when every range spans whole rows of the sheet
     */
    public boolean isFullRowSelection(Sheet sheet) {
        return isEntireRowSelected(sheet);
    }
}
