package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;

/**
 * Moves the selection of the active sheet: to a cell, by a number of cells, to the edges of the
 * data. With extend, the anchor stays and the selection grows to the moved corner; without, the
 * selection becomes the single new cell. The moved corner is scrolled into view.
 */
public abstract class SelectionHandler {
    protected final AbstractBookView view;

    protected SelectionHandler(AbstractBookView view) {
        this.view = view;
    }

    /**
     * Told after the selection changed.
     */
    protected abstract void selectionChanged(SheetSelection oldSelection, SheetSelection newSelection);

    /**
     * Selects the cell row, col of sel, or extends sel to it.
     */
    public void select(SheetSelection sel, int row, int col, boolean extend) {
        if (extend) {
            selectArea(sel, sel.getAnchorRow(), sel.getAnchorColumn(), row, col, true);
        } else {
            selectArea(sel, row, col, row, col, true);
        }
    }

    /**
     * Selects the rectangle from the anchor, which becomes the active cell, to row, col.
     *
     * @param scroll true to scroll row, col into view
     */
    public void selectArea(SheetSelection sel, int anchorRow, int anchorCol, int row, int col, boolean scroll) {
        Sheet sheet = view.getActiveSheet();
        row = Math.max(0, Math.min(row, sheet.getMaxRow()));
        col = Math.max(0, Math.min(col, sheet.getMaxColumn()));
        SheetSelection old = sel.copy();
        int activeRow = sel.getActiveRow();
        int activeCol = sel.getActiveColumn();
        boolean keepActive = anchorRow == sel.getAnchorRow() && anchorCol == sel.getAnchorColumn()
                && sel.getRangeCount() > 0;
        sel.select(anchorRow, anchorCol);
        sel.extendTo(row, col);
        if (keepActive && sel.containsCell(activeRow, activeCol)) {
            sel.setActiveCell(activeRow, activeCol);
        }
        if (scroll) {
            view.scrollToCell(row, col);
        } else {
            view.repaint();
        }
        selectionChanged(old, sel);
    }

    /**
     * Selects the whole rows, or the whole columns, that the active range spans.
     */
    public void selectWhole(boolean rows) {
        Sheet sheet = view.getActiveSheet();
        SheetSelection sel = sheet.getSelection();
        CellRect r = sel.getActiveRange();
        if (rows) {
            selectArea(sel, r.getFirstRow(), 0, r.getLastRow(), sheet.getMaxColumn(), false);
        } else {
            selectArea(sel, 0, r.getFirstColumn(), sheet.getMaxRow(), r.getLastColumn(), false);
        }
    }

    /**
     * Moves the active cell, or with extend the moved corner, by the given rows and columns,
     * passing over hidden rows and columns.
     */
    public void moveBy(int rows, int cols, boolean extend) {
        Sheet sheet = view.getActiveSheet();
        SheetSelection sel = sheet.getSelection();
        int row = extend ? sel.getLeadRow() : sel.getActiveRow();
        int col = extend ? sel.getLeadColumn() : sel.getActiveColumn();
        row = step(row, rows, sheet.getMaxRow(), true, sheet);
        col = step(col, cols, sheet.getMaxColumn(), false, sheet);
        select(sel, row, col, extend);
    }

    private static int step(int from, int delta, int max, boolean rows, Sheet sheet) {
        int at = from;
        int dir = Integer.signum(delta);
        for (int n = Math.abs(delta); n > 0; n--) {
            int next = at + dir;
            while (next >= 0 && next <= max && isHidden(sheet, next, rows)) {
                next += dir;
            }
            if (next < 0 || next > max) {
                break;
            }
            at = next;
        }
        return at;
    }

    private static boolean isHidden(Sheet sheet, int index, boolean row) {
        return row ? sheet.getRowHeight(index, 1f, false) == 0 : sheet.getColumnTable().getWidth(index, 1f) == 0;
    }

    /**
     * @return the number of whole rows the main pane shows, at least 1
     */
    public int getPageRows() {
        Sheet sheet = view.getActiveSheet();
        int top = sheet.getViewOptions().getTopRow();
        int h = view.getActiveView().getHeight();
        int n = 0;
        while (top + n < sheet.getMaxRow() && sheet.getRowsHeight(top, top + n + 1) <= h) {
            n++;
        }
        return Math.max(1, n);
    }

    /**
     * @return the number of whole columns the main pane shows, at least 1
     */
    public int getPageColumns() {
        Sheet sheet = view.getActiveSheet();
        int left = sheet.getViewOptions().getLeftColumn();
        int w = view.getActiveView().getWidth();
        int n = 0;
        while (left + n < sheet.getMaxColumn() && sheet.getColumnsWidth(left, left + n + 1) <= w) {
            n++;
        }
        return Math.max(1, n);
    }

    /**
     * Moves a page of rows or columns and scrolls the page along.
     */
    public void movePage(int rows, int cols, boolean extend) {
        Sheet sheet = view.getActiveSheet();
        int top = sheet.getViewOptions().getTopRow();
        int left = sheet.getViewOptions().getLeftColumn();
        int pr = rows * getPageRows();
        int pc = cols * getPageColumns();
        sheet.getViewOptions().setTopLeft(Math.min(top + pr, sheet.getMaxRow()), Math.min(left + pc, sheet.getMaxColumn()));
        moveBy(pr, pc, extend);
    }

    /**
     * @return the last row and column that hold a cell, {0, 0} for an empty sheet
     */
    public static int[] getLastCell(Sheet sheet) {
        int row = 0;
        int col = 0;
        int width = sheet.getMaxColumn() + 1;
        for (Integer key : sheet.getCellMap().keySet()) {
            row = Math.max(row, key / width);
            col = Math.max(col, key % width);
        }
        return new int[] { row, col };
    }

    /**
     * Moves to the edge of the block of filled cells in the direction given, or to the next
     * filled cell, or to the sheet's edge: the move of Ctrl with a cursor key.
     */
    public void moveToEdge(int rows, int cols, boolean extend) {
        Sheet sheet = view.getActiveSheet();
        SheetSelection sel = sheet.getSelection();
        int row = extend ? sel.getLeadRow() : sel.getActiveRow();
        int col = extend ? sel.getLeadColumn() : sel.getActiveColumn();
        boolean startFilled = filled(sheet, row, col);
        boolean nextFilled = filled(sheet, row + rows, col + cols);
        while (inside(sheet, row + rows, col + cols)) {
            boolean f = filled(sheet, row + rows, col + cols);
            if (startFilled && nextFilled && !f) {
                break;
            }
            row += rows;
            col += cols;
            if (f && !(startFilled && nextFilled)) {
                break;
            }
        }
        select(sel, row, col, extend);
    }

    private static boolean inside(Sheet sheet, int row, int col) {
        return row >= 0 && col >= 0 && row <= sheet.getMaxRow() && col <= sheet.getMaxColumn();
    }

    private static boolean filled(Sheet sheet, int row, int col) {
        Cell c = inside(sheet, row, col) ? sheet.get(row, col) : null;
        return c != null && (c.getValue() != null || c.isFormula());
    }
}
