package com.tf.cvcalc.view;

/**
 * Where the last mouse event on a sheet pane fell: its point and the cell under it. A sheet pane
 * records it before its mouse listeners run.
 */
public class CellHitInfo {
    private static CellHitInfo current = new CellHitInfo(0, 0, -1, -1);

    private final int x;
    private final int y;
    private final int row;
    private final int column;

    public CellHitInfo(int x, int y, int row, int column) {
        this.x = x;
        this.y = y;
        this.row = row;
        this.column = column;
    }

    public static CellHitInfo current() {
        return current;
    }

    static void setCurrent(CellHitInfo info) {
        current = info;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int row() {
        return row;
    }

    public int column() {
        return column;
    }

    /**
     * @return true when the point is on a cell
     */
    public boolean isHit() {
        return row >= 0 && column >= 0;
    }
}
