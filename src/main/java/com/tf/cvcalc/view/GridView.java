package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints the grid lines of a sheet pane.
 */
public class GridView {
    /** True while a sheet is painted for printing, which draws no screen-only marks. */
    public static boolean printing;

    private static final Color GRID = new Color(0xD4, 0xD4, 0xD4);

    private boolean calcMode;

    /**
     * In calc mode a line is drawn after every shown row and column; otherwise only the outer
     * frame is drawn.
     */
    public void setCalcMode(boolean calcMode) {
        this.calcMode = calcMode;
    }

    public void paint(Graphics g, SheetView pane) {
        Sheet sheet = pane.getSheet();
        CellRect r = pane.getVisibleRange();
        int w = pane.getWidth();
        int h = pane.getHeight();
        g.setColor(GRID);
        if (!calcMode) {
            g.drawRect(0, 0, w - 1, h - 1);
            return;
        }
        for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
            if (sheet.getColumnTable().getWidth(col, sheet.getZoom()) > 0) {
                int x = pane.getColumnOffset(col + 1) - 1;
                g.drawLine(x, 0, x, h);
            }
        }
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            if (sheet.getRowPixelHeight(row) > 0) {
                int y = pane.getRowOffset(row + 1) - 1;
                g.drawLine(0, y, w, y);
            }
        }
    }
}
