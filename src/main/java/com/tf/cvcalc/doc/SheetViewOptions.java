package com.tf.cvcalc.doc;

/**
 * View options kept with a sheet: the top-left cell shown, and whether the sheet's selection
 * follows the mouse. It serves as its own selection options.
 */
public class SheetViewOptions {
    private boolean active = true;
    private int topRow;
    private int leftColumn;

    public SheetViewOptions getSelectionOptions() {
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getTopRow() {
        return topRow;
    }

    public int getLeftColumn() {
        return leftColumn;
    }

    /**
     * Scrolls so that row, col is the top-left cell shown.
     */
    public void setTopLeft(int row, int col) {
        topRow = Math.max(0, row);
        leftColumn = Math.max(0, col);
    }
}
