package com.tf.cvcalc.doc;

/**
 * View options kept with a sheet: the top-left cell shown, the split or frozen panes, and
 * whether the sheet's selection follows the mouse. It serves as its own selection options.
 * <p>
 * A split keeps splitRows rows and splitColumns columns, counted from paneTop and paneLeft, in
 * the upper and left panes; the top-left cell then belongs to the lower right pane. Frozen
 * panes do not scroll, and the lower right one shows nothing above or left of the split.
 */
public class SheetViewOptions {
    private boolean active = true;
    private int topRow;
    private int leftColumn;
    private int splitRows;
    private int splitColumns;
    private int paneTop;
    private int paneLeft;
    private boolean frozen;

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
        topRow = Math.max(frozen ? getSplitRow() : 0, row);
        leftColumn = Math.max(frozen ? getSplitColumn() : 0, col);
    }

    /**
     * Splits, or freezes, the panes before row and col, counted from the top-left cell shown;
     * a row or column at or before it splits nothing that way. With neither there is no split,
     * and the cells the panes showed are shown from the top-left again.
     */
    public void setSplit(int row, int col, boolean freeze) {
        int top = isSplit() ? paneTop : topRow;
        int left = isSplit() ? paneLeft : leftColumn;
        splitRows = Math.max(0, row - top);
        splitColumns = Math.max(0, col - left);
        frozen = freeze && isSplit();
        paneTop = top;
        paneLeft = left;
        setTopLeft(isSplit() ? Math.max(row, top) : top, isSplit() ? Math.max(col, left) : left);
    }

    /**
     * @return true when the window is split or frozen into panes
     */
    public boolean isSplit() {
        return splitRows > 0 || splitColumns > 0;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * @return the first row of the lower panes, 0 without them
     */
    public int getSplitRow() {
        return splitRows > 0 ? paneTop + splitRows : 0;
    }

    /**
     * @return the first column of the right panes, 0 without them
     */
    public int getSplitColumn() {
        return splitColumns > 0 ? paneLeft + splitColumns : 0;
    }

    /**
     * @return the first row of the upper panes
     */
    public int getPaneTop() {
        return paneTop;
    }

    public int getPaneLeft() {
        return paneLeft;
    }

    /**
     * Scrolls the upper and left panes of a split that is not frozen.
     */
    public void setPaneTopLeft(int row, int col) {
        paneTop = Math.max(0, row);
        paneLeft = Math.max(0, col);
    }
}
