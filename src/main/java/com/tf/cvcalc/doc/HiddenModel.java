package com.tf.cvcalc.doc;

/**
 * The hidden rows and columns of a sheet.
 */
public class HiddenModel {
    private final Sheet sheet;

    HiddenModel(Sheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Hides or shows the columns of the ranges over whole columns and the rows of the others;
     * shown columns get back their widths.
     */
    public void setHidden(CellSelection selection, boolean hidden) {
        sheet.setHidden(selection, hidden, true);
    }

    /**
     * Hides or shows the one column at index when the last change was about columns, otherwise
     * the one row.
     */
    public void setHiddenIndex(int index, boolean hidden) {
        CellSelection one = sheet.isColumnHeader() ? new CellSelection(0, index, sheet.getMaxRow(), index)
                : new CellSelection(index, 0, index, 0);
        sheet.setHidden(one, hidden, true);
    }
}
