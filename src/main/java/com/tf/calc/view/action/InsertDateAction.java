package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters today's date into the active cell.
 */
public class InsertDateAction extends CalcAction {
    public static final InsertDateAction INSTANCE = new InsertDateAction();

    private InsertDateAction() {
        super("InsertDateAction", "ID_MENU_INSERT_DATE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        insert(view, CalcSheetView.formatNumber(java.time.LocalDate.now().toEpochDay() + 25569, 10, view.getBook()));
    }

    /**
     * Puts text at the caret of the cell being edited, or starts editing the active cell with it.
     */
    static void insert(SpreadsheetView view, String text) {
        if (view.isFormulaEditing()) {
            view.getEditingComponent().replaceSelection(text);
        } else {
            view.beginCellEdit(view.getActiveSheetView(), text);
        }
    }
}
