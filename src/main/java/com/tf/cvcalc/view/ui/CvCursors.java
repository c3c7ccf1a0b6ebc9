package com.tf.cvcalc.view.ui;

import java.awt.Cursor;

/** The resize cursors of the row and column headers. */
public class CvCursors {
    private CvCursors() {
    }

    public static Cursor getColumnResizeCursor() {
        return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    }

    public static Cursor getRowResizeCursor() {
        return Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    }
}
