/*
 * Handles mouse presses and double clicks on a spreadsheet sheet view. mousePressed first asks
 * isPressAllowed. If allowed, it drops hits past the sheet bounds, selects the hit cell if it is
 * not yet selected, and tells the sheet's mouse handler which drag to start. mouseClicked opens
 * the cell editor on a left double click and places the caret after the text.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.pivot.PivotTableModel;
import com.tf.calc.view.action.ActionDispatcher;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.CalcViewBase;
import com.tf.cvcalc.view.CellHitInfo;
import com.tf.drawing.handler.DrawingHandler;
import com.tf.drawing.handler.MoveDrawingHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener that selects the pressed cell and starts the matching mouse
 * selection (cell, row, column or pivot table drag).
 */
public class CellMouseListener extends MouseAdapter {

    /**
     * Main constructor.
     * @param view - the CalcViewBase instance
     */
    public CellMouseListener(CalcViewBase view) {
        this.view = view;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // isPressAllowed may stop a running cell edit as a side effect, even on a path where it
        // then returns false.
        if (!isPressAllowed(e)) {
            return;
        }

        SheetSelection as = view.getActiveSelection();

        // The position and cell come from CellHitInfo.current(), not from the event e. The bounds
        // checks below ignore presses beyond the last column or row.
        CellHitInfo cellHitInfo = CellHitInfo.current();
        int x = cellHitInfo.x();
        int y = cellHitInfo.y();
        int col = cellHitInfo.column();
        SheetBounds bounds = view.getSheetBounds();
        if (col > bounds.getMaxColumn()) {
            return;
        }
        int row = cellHitInfo.row();
        if (row > bounds.getMaxRow()) {
            return;
        }

        if (view.hitTest(e).isHit()) {
            // select the pressed cell unless it is already selected
            if (!as.isCellSelected(col, row)) {
                ActionDispatcher.dispatcher.selectCell(
                    view.getSheetView().getBookView(),
                    as,
                    col,
                    row,
                    false);
            }

            // start the mouse selection; 1 = cells, 2 = columns, 3 = rows, 10 = pivot table drag
            PivotTableModel model = ((CalcDocument) view.getDocument())
                .getPivotTables().findAt(as.getActiveRow(), as.getActiveColumn());
            // The pivot lookup uses the selection's active position, passed row first, whereas
            // isCellSelected takes the column first. Layout kind 0 with item index -1 starts cell
            // selection (1). Kind 0 with any other index, or any other kind, starts the pivot drag
            // (10).
            if (model != null) {
                if (model.getLayout().getKind(as.getActiveRow(), as.getActiveColumn()) == 0) {
                    if (model.getLayout().getItemAt(as.getActiveRow(), as.getActiveColumn()).getIndex() == -1) {
                        view.getSheetView().getMouseHandler().startAction(
                            1,
                            view,
                            x,
                            y);
                    } else {
                        view.getSheetView().getMouseHandler().startAction(
                            10,
                            view,
                            x,
                            y);
                    }
                } else {
                    view.getSheetView().getMouseHandler().startAction(
                        10,
                        view,
                        x,
                        y);
                }

            } else {
                // Whole sheet is tested together with whole column, before whole row, so a
                // whole-sheet selection starts a column drag (2) rather than a row drag (3).
                if (as.isWholeSheet(bounds) || as.isWholeColumn(bounds, col)) {
                    view.getSheetView().getMouseHandler().startAction(
                        2,
                        view,
                        x,
                        y);
                } else if (as.isWholeRow(bounds, row)) {
                    view.getSheetView().getMouseHandler().startAction(
                        3,
                        view,
                        x,
                        y);
                } else {
                    view.getSheetView().getMouseHandler().startAction(
                        1,
                        view,
                        x,
                        y);
                }
            }
        }
    }

    /**
     * A double click on a cell starts editing its content, the caret at the end.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        SpreadsheetView bookView = (SpreadsheetView) view.getSheetView();
        // The conditions short-circuit from left to right, so beginCellEdit runs only for a left
        // double click on a hit cell while no formula is being edited. The caret moves only if
        // beginCellEdit returns true.
        if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && !bookView.isFormulaEditing()
                && view.hitTest(e).isHit() && bookView.beginCellEdit((CalcSheetView) view, null)) {
            // Collapsing the range at the text length puts the caret after the last character; for
            // "abc" the range is 3 to 3.
            int end = ((CalcSheetView) view).getCellEditor().getText().length();
            bookView.setEditorRange(end, end);
        }
    }

    /**
     * Returns true only when all of these hold: the edit mode is not 2, the formula model is not
     * editing, the press is primary, no reference is being picked, and an unlocked shape is
     * selected whose handler is not a dragging MoveDrawingHandler. Every other path returns false.
     */
    protected boolean isPressAllowed(MouseEvent e) {
        if (view.getDocument().getEditMode() == 2) {
            return false;
        }

        if (!view.getSheetView().getFormulaModel().isEditing()
                && ActionMapBinder.isPrimaryPress(e)) {

            SpreadsheetView sheetView = (SpreadsheetView) view.getSheetView();
            if (sheetView.isFormulaEditing()) {
                if (sheetView.getReferenceSelection() != null) {
                    return false;
                }

                ((CalcSheetView) view).getCellEditor().stop();
            }

            DrawingContainer dc = (DrawingContainer) view.getSheetView().getDrawingContainer();
            DrawingObject shape = (DrawingObject) dc.getSelectedObject();
            if (shape != null && !shape.isLocked()) {
                DrawingHandler drawingHandler = shape.getHandler();
                if (drawingHandler instanceof MoveDrawingHandler) {
                    if (((MoveDrawingHandler) drawingHandler).isDragging()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /** the CalcViewBase instance. */
    protected CalcViewBase view;

}
