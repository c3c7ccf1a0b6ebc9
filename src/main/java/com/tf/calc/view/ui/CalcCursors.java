/*
 * Supplies the header cursors. Both move cursors are the predefined move cursor. Each select
 * cursor is drawn once as a black arrow with a white outline, then cached.
 */
package com.tf.calc.view.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * The cursors of the row and column headers: a black arrow pointing into the column or row to
 * select, and the move cursor.
 */
public class CalcCursors {
    /**
     * These seven points trace the arrow. Used as x with ALONG as y, they give
     * (6,0),(10,0),(10,8),(14,8),(8,15),(2,8),(6,8): a shaft four pixels wide, then a head
     * spreading from x 2 to 14 and narrowing to its tip at (8,15).
     */
    private static final int[] ACROSS = {6, 10, 10, 14, 8, 2, 6};
    private static final int[] ALONG = {0, 0, 8, 8, 15, 8, 8};
    private static Cursor columnSelect;
    private static Cursor rowSelect;

    private CalcCursors() {
    }

    public static Cursor getColumnMoveCursor() {
        return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    }

    public static Cursor getRowMoveCursor() {
        return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    }

    /** @return an arrow pointing down */
    public static synchronized Cursor getColumnSelectCursor() {
        if (columnSelect == null) {
            columnSelect = arrow(ACROSS, ALONG, new Point(8, 15), "ColumnSelect");
        }
        return columnSelect;
    }

    /** @return an arrow pointing right */
    public static synchronized Cursor getRowSelectCursor() {
        if (rowSelect == null) {
            rowSelect = arrow(ALONG, ACROSS, new Point(15, 8), "RowSelect");
        }
        return rowSelect;
    }

    private static Cursor arrow(int[] xs, int[] ys, Point hotspot, String name) {
        // No cursor can be created without a display, so the default cursor is returned and cached
        // instead.
        if (GraphicsEnvironment.isHeadless()) {
            return Cursor.getDefaultCursor();
        }
        // ARGB keeps the pixels outside the polygon transparent.
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        g.fillPolygon(xs, ys, xs.length);
        g.setColor(Color.WHITE);
        // The white outline keeps the arrow visible on dark cells.
        g.drawPolygon(xs, ys, xs.length);
        g.dispose();
        return Toolkit.getDefaultToolkit().createCustomCursor(img, hotspot, name);
    }
}
