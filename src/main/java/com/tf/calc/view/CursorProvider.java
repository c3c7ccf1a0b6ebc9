package com.tf.calc.view;

import java.awt.Cursor;

/**
 * A header that gives the cursors of its mouse actions and draws the guide lines of a resize.
 */
public interface CursorProvider {
    Cursor getResizeCursor();

    Cursor getMoveCursor();

    Cursor getSelectCursor();

    Cursor getDefaultCursor();

    /**
     * Draws, or by drawing again erases, the two guide lines of a resize.
     */
    void drawGuideLines(int guide1, int guide2);

    boolean isSelectionEnabled();
}
