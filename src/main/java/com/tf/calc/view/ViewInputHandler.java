package com.tf.calc.view;

import java.awt.Cursor;

/**
 * Tells a header's mouse handler where the pointer is against the header's borders, and which
 * cursor goes with that: -1 past the last row or column, 0 inside one, 1 on a border, 2 on the
 * border of a collapsed one.
 */
public class ViewInputHandler {
    /** The pixels on either side of a border that count as the border. */
    private static final int GRIP = 3;

    private final SpreadsheetView view;
    private final CursorProvider header;
    private byte borderType;

    public ViewInputHandler(SpreadsheetView view, CursorProvider header) {
        this.view = view;
        this.header = header;
    }

    /**
     * @param row true for a row header
     * @param size the size of the row or column hit
     * @param offset the pointer's place inside it
     * @return 1 near its start border, 3 near its end border, 0 otherwise
     */
    public int hitTest(boolean row, short size, int offset) {
        if (offset <= GRIP) {
            return 1;
        }
        return size - offset <= GRIP ? 3 : 0;
    }

    public void setBorderType(byte type) {
        borderType = type;
    }

    public Cursor currentCursor() {
        if (borderType > 0) {
            return header.getResizeCursor();
        }
        return borderType == 0 ? header.getSelectCursor() : header.getDefaultCursor();
    }

    /**
     * @return true while the book may not be edited, so rows and columns cannot be changed
     */
    public boolean isBlocked() {
        return !view.isEditingAllowed();
    }
}
