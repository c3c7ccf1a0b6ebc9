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
        SheetView v = (SheetView) pane;
        com.tf.cvcalc.doc.SheetSelection sel = v.getActiveSelection();
        int from = e.isShiftDown() ? sel.getAnchorColumn() : col;
        v.getSheetView().getSelectionHandler().selectArea(sel, 0, from, v.getSheet().getMaxRow(), col, false);
        begin(2, pane, 0, from);
    }
}
