/*
 * Toggles a border on the selected cells through the active sheet view's applyCellFormat.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the chosen border to the selected cells.
 */
public class BorderAction extends CalcAction {
    public static final BorderAction INSTANCE = new BorderAction();

    private BorderAction() {
        super("BorderAction", "ID_MENU_BORDER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // An active-cell border value of 0 gives 1 to every selected cell, and any other value
        // gives 0, so repeated presses alternate.
        byte border = (byte) (view.getActiveSheet().getActiveCellFormat().getBorder() == 0 ? 1 : 0);
        view.getActiveSheetView().applyCellFormat("Borders", f -> f.setBorder(border));
    }
}
