package com.tf.calc.view.ui;

import java.awt.Cursor;

/** The cursors of the sheet pane. */
public class CursorFactory {
    private CursorFactory() {
    }

    /** @return the cursor shown while cell references are picked for a formula */
    public static Cursor getReferenceCursor() {
        return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    }
}
