/*
 * Clears every manual page break of the active sheet, both the row list and the column list.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes every manual page break of the sheet.
 */
public class ResetAllPageBreaksAction extends CalcAction {
    public static final ResetAllPageBreaksAction INSTANCE = new ResetAllPageBreaksAction();

    private ResetAllPageBreaksAction() {
        super("ResetAllPageBreaks", "ID_MENU_RESET_ALL_PAGE_BREAKS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().getManualBreaks(true).clear();
        view.getActiveSheet().getManualBreaks(false).clear();
        // After the change the view is marked modified and repainted, so the cleared breaks
        // disappear from the screen.
        view.markModified();
        view.repaint();
    }
}
