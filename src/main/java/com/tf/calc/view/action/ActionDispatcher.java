package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.BookView;

/**
 * Runs the cell moves that mouse presses and editing keys ask for.
 */
public class ActionDispatcher {
    public static final ActionDispatcher dispatcher = new ActionDispatcher();

    /**
     * Selects the cell at col, row of the selection, or extends the selection to it. Note the
     * order: column first.
     */
    public void selectCell(BookView view, SheetSelection selection, int col, int row, boolean extend) {
        ((AbstractBookView) view).getSelectionHandler().select(selection, row, col, extend);
    }

    /**
     * Commits a cell edit in progress and, unless the edit stays open because its text was
     * refused, moves the active cell by rows and cols.
     */
    public void commitAndMove(SpreadsheetView view, int rows, int cols) {
        if (view.isFormulaEditing()) {
            view.getActiveSheetView().getCellEditor().commit();
            if (view.isFormulaEditing()) {
                return;
            }
        }
        view.getSelectionHandler().moveBy(rows, cols, false);
    }
}
