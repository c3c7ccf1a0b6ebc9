package com.tf.calc.view.reference;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.ReferenceHighlighter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.CellHitInfo;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Turns mouse gestures on a sheet view into reference picks while a formula is typed.
 */
public class ReferenceMouseAdapter {
    private final ReferenceHandler handler;

    public ReferenceMouseAdapter(ReferenceHandler handler) {
        this.handler = handler;
    }

    /**
     * A left press picks the cell pressed as the reference (with Shift extends it), and a drag
     * spans it. Where no reference may follow in the formula, the edit is committed and the cell
     * selected instead.
     */
    void pressed(MouseEvent e) {
        CalcSheetView pane = handler.getView();
        SpreadsheetView view = pane.getSpreadsheetView();
        if (!view.isSelecting() || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        SheetSelection sel;
        if (view.getReferenceHighlighter().isActive() || view.getReferenceHighlighter().canPoint()) {
            sel = view.getReferenceHighlighter().startSelection();
            view.getReferenceMarker().mark(true);
        } else {
            view.getActiveSheetView().getCellEditor().stop();
            if (view.isFormulaEditing()) {
                return;
            }
            sel = view.getActiveSheet().getSelection();
        }
        view.getSelectionHandler().select(sel, CellHitInfo.current().row(), CellHitInfo.current().column(), e.isShiftDown());
        pane.getMouseHandler().startAction(1, pane, e.getX(), e.getY());
    }

    /**
     * The end of the cell edit ends the reference being picked.
     */
    void editingChanged() {
        ReferenceHighlighter h = handler.getView().getSpreadsheetView().getReferenceHighlighter();
        if (!handler.getView().getSpreadsheetView().isFormulaEditing() && h.isActive()) {
            h.setActive(false);
        }
    }
}
