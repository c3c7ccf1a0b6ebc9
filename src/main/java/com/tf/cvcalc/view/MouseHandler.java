package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Runs a mouse selection on a sheet pane: {@link #startAction} begins it at the cell pressed,
 * drags grow the selection from there, and the release ends it. Kinds: 1 cells, 2 whole
 * columns, 3 whole rows, 10 a pivot table drag.
 */
public class MouseHandler extends MouseAdapter {
    /** The stroke and paint of the outline of a range being selected or moved. */
    public static final Stroke SELECTION_STROKE = new BasicStroke(2f);
    public static final Paint SELECTION_PAINT = Color.BLACK;
    /** The cursors over the cells: default, while navigating, while a formula is typed, and while a reference is drawn into it. */
    public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    public static final Cursor NAVIGATE_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    public static final Cursor FORMULA_CURSOR = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
    public static final Cursor FORMULA_DRAW_CURSOR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);

    protected CalcViewBase pane;
    private int kind;
    private int anchorRow;
    private int anchorColumn;
    private boolean dragged;
    private boolean insideSelection;

    public MouseHandler(CalcViewBase pane) {
        this.pane = pane;
    }

    /**
     * Begins a mouse selection of the kind at the point x, y of the view.
     */
    public void startAction(int kind, CalcViewBase view, int x, int y) {
        CellHitInfo hit = CellHitInfo.current();
        begin(kind, view, hit.row(), hit.column());
    }

    /**
     * Begins a mouse selection of the kind from the cell row, col of the view.
     */
    protected void begin(int kind, CalcViewBase view, int row, int col) {
        pane = view;
        this.kind = kind;
        anchorRow = row;
        anchorColumn = col;
        insideSelection = view.getActiveSelection().containsCell(row, col);
        dragged = false;
    }

    /**
     * Selects the whole row or column index, or with Shift those from the anchor to it, and
     * starts a row (3) or column (2) drag from it.
     */
    protected void selectWhole(MouseEvent e, int index, boolean rows) {
        SheetView v = (SheetView) pane;
        SheetSelection sel = v.getActiveSelection();
        Sheet sheet = v.getSheet();
        int from = !e.isShiftDown() ? index : rows ? sel.getAnchorRow() : sel.getAnchorColumn();
        if (rows) {
            v.getSheetView().getSelectionHandler().selectArea(sel, from, 0, index, sheet.getMaxColumn(), false);
            begin(3, pane, from, 0);
        } else {
            v.getSheetView().getSelectionHandler().selectArea(sel, 0, from, sheet.getMaxRow(), index, false);
            begin(2, pane, 0, from);
        }
    }

    /**
     * Grows the selection from the start to the cell at x, y.
     */
    public void updateAction(int x, int y) {
        if (kind == 0 || !(pane instanceof SheetView)) {
            return;
        }
        SheetView v = (SheetView) pane;
        Sheet sheet = v.getSheet();
        int row = kind == 2 ? sheet.getMaxRow() : v.rowAt(y);
        int col = kind == 3 ? sheet.getMaxColumn() : v.columnAt(x);
        SheetSelection sel = v.getActiveSelection();
        if (!dragged) {
            dragged = true;
            sel.select(anchorRow, anchorColumn);
            if (kind == 2) {
                sel.setAnchorRow(0);
            } else if (kind == 3) {
                sel.setAnchorColumn(0);
            }
        }
        // A header drag spans whole rows or columns: scrolling to their far end would leave the
        // rows or columns dragged over, so only a cell drag scrolls.
        v.getSheetView().getSelectionHandler().selectArea(sel, sel.getAnchorRow(), sel.getAnchorColumn(), row, col, kind == 1);
    }

    /**
     * Ends the mouse selection. A click without a drag inside a larger selection selects the
     * clicked cell alone.
     */
    public void endAction() {
        if (kind == 1 && !dragged && pane instanceof SheetView) {
            SheetSelection sel = pane.getActiveSelection();
            if (sel.getRangeCount() > 1 || !sel.getRange(0).isSingleCell()) {
                ((SheetView) pane).getSheetView().getSelectionHandler().select(sel, anchorRow, anchorColumn, false);
            }
        }
        kind = 0;
    }

    /**
     * @return true when the last press fell inside the selection
     */
    public boolean isInsideSelection() {
        return insideSelection;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        updateAction(e.getX(), e.getY());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        endAction();
    }
}
