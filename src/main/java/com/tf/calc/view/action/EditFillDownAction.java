package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection down from its top row.
 */
public class EditFillDownAction extends CalcAction {
    public static final EditFillDownAction INSTANCE = new EditFillDownAction();

    private EditFillDownAction() {
        super("edit/fill/down", "ID_MENU_EDIT_FILL_DOWN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        fill(view, 1, 0);
    }

    /**
     * Fills the active range from its first or last row or column, as {@link
     * com.tf.calc.doc.CalcSheet#fill}, in one undo step.
     */
    static void fill(SpreadsheetView view, int rows, int cols) {
        com.tf.cvcalc.doc.CellRect r = view.getActiveSheet().getSelection().getActiveRange().copyRect();
        view.getActiveSheetView().editCells(new com.tf.cvcalc.doc.CellRange(r), "cellData", () -> view.getActiveSheet().fill(r, rows, cols));
    }
}
