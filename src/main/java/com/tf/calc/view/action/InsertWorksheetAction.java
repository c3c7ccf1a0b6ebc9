/*
 * Inserts a sheet named by nextSheetName at the active sheet's index. The new sheet takes that
 * position and the old one moves to the next index. selectAt(at) then makes the new sheet active.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a new sheet before the active one.
 */
public class InsertWorksheetAction extends CalcAction {
    public static final InsertWorksheetAction INSTANCE = new InsertWorksheetAction();

    private InsertWorksheetAction() {
        super("insert/worksheet", "ID_MENU_INSERT_WORKSHEET", "ID_POPUP_ITEM_INSERT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcBook book = (CalcBook) view.getBook();
        int at = book.getActiveSheetIndex();
        book.insertSheet(at, book.nextSheetName());
        view.selectAt(at);
    }
}
