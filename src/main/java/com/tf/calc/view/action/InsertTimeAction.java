/*
 * Takes the current local time as a fraction of a day, for example 18:00 as 64800/86400 = 0.75. It
 * formats that with the book's format 11 and enters the text like a typed date.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters the current time into the active cell.
 */
public class InsertTimeAction extends CalcAction {
    public static final InsertTimeAction INSTANCE = new InsertTimeAction();

    private InsertTimeAction() {
        super("InsertTimeAction", "ID_MENU_INSERT_TIME");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertDateAction.insert(view, CalcSheetView.formatNumber(java.time.LocalTime.now().toSecondOfDay() / 86400.0, 11, view.getBook()));
    }
}
