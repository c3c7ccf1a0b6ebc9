/*
 * Sets a date number format on the selected cells through the active sheet view's setDateFormat,
 * which does all of the work.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the date number format to the selected cells.
 */
public class DateStyleAction extends CalcAction {
    public static final DateStyleAction INSTANCE = new DateStyleAction();

    private DateStyleAction() {
        super("DateStyleAction", "ID_MENU_DATE_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().setDateFormat();
    }
}
