package com.tf.cvcalc.view;

/**
 * The mouse handling of a row header: a press selects rows, a drag grows the selection.
 */
public class RowHeaderViewHelper extends MouseHandler {
    public RowHeaderViewHelper(CalcViewBase pane) {
        super(pane);
    }

    /**
     * Selects the whole row, or with Shift the rows from the anchor to it, and starts a row drag
     * from it.
     */
    protected void selectRow(java.awt.event.MouseEvent e, int row) {
        SheetView v = (SheetView) pane;
        com.tf.cvcalc.doc.SheetSelection sel = v.getActiveSelection();
        int from = e.isShiftDown() ? sel.getAnchorRow() : row;
        v.getSheetView().getSelectionHandler().selectArea(sel, from, 0, row, v.getSheet().getMaxColumn(), false);
        begin(3, pane, from, 0);
    }
}
