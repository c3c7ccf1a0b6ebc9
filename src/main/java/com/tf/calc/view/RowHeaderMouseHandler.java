package com.tf.calc.view;

import com.tf.calc.ctrl.mode.EditMode;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.undo.RowColumnEdit;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.view.SheetView;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * The mouse handling of a row header: a left press selects the row under it, a drag grows the
 * selection over the rows passed. A press on a row's lower border drags it instead, with guide
 * lines and the size tip; the release sizes the row, or all selected whole rows when it is one
 * of them, as one undo step, and a size of 0 or less hides them.
 */
public class RowHeaderMouseHandler extends com.tf.cvcalc.view.RowHeaderViewHelper {
    private final RowHeaderView header;
    /** The row being sized, or -1. */
    private int resizeRow = -1;
    /** The top of that row, and the last guide line drawn, in header pixels. */
    private int top, guide;
    /** The press y minus the row's lower border. */
    private int pressOffset;

    public RowHeaderMouseHandler(RowHeaderView header) {
        super(header.getCalcView());
        this.header = header;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        SheetView v = (SheetView) pane;
        if (SwingUtilities.isRightMouseButton(e)) {
            showMenu(e, v);
        }
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        int row = getRowAt(e.getY());
        if (row != -1 && EditMode.isResizable() && !header.getInputHandler().isBlocked()) {
            resizeRow = row;
            top = v.getRowOffset(row);
            guide = top + v.getSheet().getRowPixelHeight(row);
            pressOffset = e.getY() - guide;
            getGuide().show(e.getPoint(), header, header.getResizeCursor(), top, guide);
        } else if (header.isSelectionEnabled()) {
            selectWhole(e, v.rowAt(e.getY()), true);
        }
    }

    /**
     * Selects the row under the press, unless whole rows holding it are selected, and opens the
     * header menu; no menu while a formula picks a reference.
     */
    private void showMenu(MouseEvent e, SheetView v) {
        SpreadsheetView view = (SpreadsheetView) v.getBookView();
        if (view.isFormulaEditing() && view.getReferenceSelection() != null) {
            return;
        }
        int row = v.rowAt(e.getY());
        CellSelection sel = v.getSheet().getSelection();
        if (!sel.isEntireRowSelected(v.getSheet()) || !sel.containsCell(row, 0)) {
            selectWhole(e, row, true);
        }
        view.getPopupMenus().showPopup(3, header, e.getX(), e.getY());
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (resizeRow == -1) {
            super.mouseDragged(e);
            return;
        }
        int y = Math.max(top, e.getY() - pressOffset);
        header.drawGuideLines(guide, y);
        guide = y;
        getGuide().updateSize((short) (y - top));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (resizeRow == -1) {
            super.mouseReleased(e);
            return;
        }
        getGuide().hide();
        SpreadsheetView view = (SpreadsheetView) ((SheetView) pane).getBookView();
        CalcSheet sheet = view.getActiveSheet();
        int height = (int) ((e.getY() - pressOffset - top) / sheet.getZoom());
        CellSelection sel = sheet.getSelection();
        int row = resizeRow;
        boolean all = sel.isEntireRowSelected(sheet) && sel.containsCell(row, 0);
        resizeRow = -1;
        view.addEdit(RowColumnEdit.record(view, false, () -> {
            for (int i = 0; all && i < sel.getRangeCount(); i++) {
                sheet.setRowHeight(sel.getRange(i).getFirstRow(), sel.getRange(i).getLastRow(), height);
            }
            if (!all) {
                sheet.setRowHeight(row, row, height);
            }
        }));
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        getRowAt(e.getY());
        header.setCursor(header.getInputHandler().currentCursor());
    }

    /**
     * @return the row whose lower border is at y, or -1; the border type is recorded for the
     *         cursor
     */
    private int getRowAt(int y) {
        SheetView v = (SheetView) pane;
        CellRect visible = v.getVisibleRange();
        ViewInputHandler input = header.getInputHandler();
        for (int row = visible.getFirstRow(); row <= visible.getLastRow(); row++) {
            int h = v.getSheet().getRowPixelHeight(row);
            int offset = y - v.getRowOffset(row);
            if (h > 0 && offset > 0 && offset <= h) {
                int type = input.hitTest(true, (short) h, offset);
                int found = type == 3 ? row : type == 1 && row > visible.getFirstRow() ? row - 1 : -1;
                input.setBorderType((byte) (found == -1 ? 0 : 1));
                return found;
            }
        }
        input.setBorderType((byte) -1);
        return -1;
    }

    private ResizeTooltip getGuide() {
        return ((ViewController) ((SheetView) pane).getHostView().getController()).getGuide();
    }
}
