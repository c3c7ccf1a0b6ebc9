/*
 * Clears the print area of the active sheet by passing the view and the event to
 * FilePrintAreaClearAction, so both actions behave the same.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the print area of the sheet.
 */
public class ResetPrintAreaAction extends CalcAction {
    public static final ResetPrintAreaAction INSTANCE = new ResetPrintAreaAction();

    private ResetPrintAreaAction() {
        super("resetPrintArea", "ID_MENU_RESET_PRINT_AREA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        FilePrintAreaClearAction.INSTANCE.perform(view, e);
    }
}
