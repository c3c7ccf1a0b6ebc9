package com.tf.calc.view;

/**
 * The pivot table cell under the selection, as the pivot context menu asks about it.
 */
public class PivotCellInfo {
    /** 0 data, 1 row, 2 column or 3 corner area. */
    public byte region;
    public int itemCount, fieldIndex, fieldPosition, cellType, dataPosition, rowIndex, columnIndex;
    public boolean dataArea, total, headerCell;

    public byte getRegion() {
        return region;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getFieldIndex() {
        return fieldIndex;
    }

    public int getFieldPosition() {
        return fieldPosition;
    }

    public int getCellType() {
        return cellType;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public boolean isDataArea() {
        return dataArea;
    }

    public boolean isTotal() {
        return total;
    }

    public boolean isHeaderCell() {
        return headerCell;
    }
}
