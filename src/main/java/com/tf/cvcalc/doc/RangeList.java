package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of cell rectangles on one sheet. The sheet is given by its index, or -1 for the active
 * sheet of the book.
 */
public class RangeList implements java.io.Serializable {
    protected final List<CellRect> ranges = new ArrayList<>();

    private int sheetRef = -1;

    public int getRangeCount() {
        return ranges.size();
    }

    public CellRect getRange(int index) {
        return ranges.get(index);
    }

    public CellRect get(int index) {
        return ranges.get(index);
    }

    public int size() {
        return ranges.size();
    }

    public CellRect getFirstRange() {
        return ranges.isEmpty() ? null : ranges.get(0);
    }

    public void addRange(CellRect range) {
        ranges.add(range);
    }

    public void removeRange(int index) {
        ranges.remove(index);
    }

    /**
     * @return the smallest rectangle covering every range, or null for an empty list
     */
    public CellRect getBounds() {
        CellRect b = null;
        for (CellRect r : ranges) {
            if (b == null) {
                b = r.copyRect();
            } else {
                b.unionRect(r);
            }
        }
        return b;
    }

    /**
     * @return true when a range holds the cell
     */
    public boolean containsCell(int row, int col) {
        for (CellRect r : ranges) {
            if (r.contains(row, col)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when each range of other lies inside one range of this list
     */
    public boolean contains(RangeList other) {
        for (CellRect o : other.ranges) {
            if (ranges.stream().noneMatch(r -> r.containsRect(o))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return copies of the cells of the sheet inside the ranges, by key row * 256 + column
     */
    public java.util.Map<Integer, Cell> collectCells(Sheet sheet) {
        java.util.Map<Integer, Cell> cells = new java.util.HashMap<>();
        for (java.util.Map.Entry<Integer, Cell> e : sheet.getCellMap().entrySet()) {
            int w = sheet.getMaxColumn() + 1;
            if (containsCell(e.getKey() / w, e.getKey() % w)) {
                cells.put(e.getKey(), e.getValue().copy());
            }
        }
        return cells;
    }

    /**
     * @return 1 when the ranges are whole rows or columns, 0 for plain cell ranges
     */
    public int getFlags() {
        for (CellRect r : ranges) {
            if (r.isEntireRow() || r.isEntireColumn()) {
                return 1;
            }
        }
        return 0;
    }

    public void setSheetRef(int sheetRef) {
        this.sheetRef = sheetRef;
    }

    public int getSheetRef() {
        return sheetRef;
    }

    /**
     * @return the index of the sheet these ranges are on, the active sheet when none was set
     */
    public int getSheetIndex(SheetBounds book) {
        return sheetRef >= 0 ? sheetRef : book.getActiveSheetIndex();
    }
}
