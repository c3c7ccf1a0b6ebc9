/*
 * Fits the widths of the selected columns to their contents. The sheet view does the fitting and
 * returns an edit, which the view records so one undo restores the old widths.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fits the selected columns to their contents.
 */
public class FormatColumnAutofitAction extends CalcAction {
    public static final FormatColumnAutofitAction INSTANCE = new FormatColumnAutofitAction();

    private FormatColumnAutofitAction() {
        super("format/column/autofit selection", "ID_MENU_FORMAT_COLUMN_AUTOFIT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        // autoFitColumns both changes the widths and returns the undo edit. Repainting shows the
        // new widths.
        view.addEdit(sv.autoFitColumns(sv.getCalcSheet()));
        view.repaint();
    }
}
