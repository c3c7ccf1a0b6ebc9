package com.tf.cvcalc.view;

/**
 * The sizes of the fixed parts of a book pane, in pixels.
 */
public class SheetLayout {
    public int getRowHeaderWidth() {
        return 40;
    }

    public int getColumnHeaderHeight() {
        return 20;
    }

    public int getTabHeight() {
        return 20;
    }

    public int getScrollBarSize() {
        return 17;
    }
}
