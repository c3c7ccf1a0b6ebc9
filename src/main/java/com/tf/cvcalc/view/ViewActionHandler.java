package com.tf.cvcalc.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Handles the row and column commands of a book view, through the view's header action
 * dispatcher. The shared hide actions carry, as their names, the commands their keys are bound
 * to, and work on the active view.
 */
public class ViewActionHandler {
    public static final Action HIDE_COLUMNS_ACTION = new HideAction("format/column/hide", false);
    public static final Action HIDE_ROWS_ACTION = new HideAction("format/row/hide", true);

    protected final AbstractBookView view;

    public ViewActionHandler(AbstractBookView view) {
        this.view = view;
    }

    /**
     * Hides the selected columns.
     */
    public void hideColumns() {
        com.tf.calc.doc.CalcSheet sheet = view.getActiveSheet();
        ((com.tf.calc.view.SpreadsheetView) view).getUndoDispatcher().handleColHide(view, sheet, sheet.getSelection());
    }

    /**
     * Hides the selected rows.
     */
    public void hideRows() {
        com.tf.calc.doc.CalcSheet sheet = view.getActiveSheet();
        ((com.tf.calc.view.SpreadsheetView) view).getUndoDispatcher().handleRowHide(view, sheet, sheet.getSelection());
    }

    private static class HideAction extends AbstractAction {
        private final boolean rows;

        HideAction(String name, boolean rows) {
            super(name);
            this.rows = rows;
        }

        public void actionPerformed(ActionEvent e) {
            DocumentView v = ViewManager.getActiveView();
            if (v != null) {
                ViewActionHandler h = v.getBookView().getActionHandler();
                if (rows) {
                    h.hideRows();
                } else {
                    h.hideColumns();
                }
            }
        }
    }
}
