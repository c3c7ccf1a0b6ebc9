package com.tf.cvcalc.view;

/**
 * The mouse handling of a column header: a press selects columns, a drag grows the selection.
 */
public class ColumnHeaderViewHelper extends MouseHandler {
    public ColumnHeaderViewHelper(CalcViewBase pane) {
        super(pane);
    }

    /**
     * Selects the whole column col, or with Shift the columns from the anchor to it, and starts
     * a column drag from it.
     */
    protected void selectColumn(java.awt.event.MouseEvent e, int col) {
        selectWhole(e, col, false);
    }
}
