package com.tf.cvcalc.doc;

/**
 * Positions of rows and columns on screen.
 */
public class LayoutUtil {
    /**
     * @return the x of column col at the zoom, measured from column first, plus origin
     */
    public static int getColumnX(int first, int col, int origin, Sheet sheet, float zoom) {
        int x = 0;
        for (int c = Math.min(first, col); c < Math.max(first, col); c++) {
            x += sheet.getColumnTable().getWidth(c, zoom);
        }
        return origin + (col >= first ? x : -x);
    }

    /**
     * @return the y of row at the zoom, measured from row first, plus origin
     */
    public static int getRowY(int first, int row, int origin, Sheet sheet, float zoom) {
        int y = 0;
        for (int r = Math.min(first, row); r < Math.max(first, row); r++) {
            y += sheet.getRowHeight(r, zoom, true);
        }
        return origin + (row >= first ? y : -y);
    }
}
