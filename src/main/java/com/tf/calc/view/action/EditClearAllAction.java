package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears contents, formats and comments of the selected cells.
 */
public class EditClearAllAction extends CalcAction {
    public static final EditClearAllAction INSTANCE = new EditClearAllAction();

    private EditClearAllAction() {
        super("edit/clear/clear", "ID_MENU_EDIT_CLEAR_ALL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        clear(view, true);
    }

    /**
     * Takes the formats, and with all the contents too, off the selected cells, in one undo
     * step.
     */
    static void clear(SpreadsheetView view, boolean all) {
        com.tf.cvcalc.doc.CellSelection sel = view.getActiveSheet().getSelection().copy();
        view.getActiveSheetView().editCells(sel, "cellData", () -> view.getActiveSheet().clearFormats(sel, all));
    }
}
