package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the standard column width of the sheet.
 */
public class FormatColumnStandardWidthAction extends CalcAction {
    public static final FormatColumnStandardWidthAction INSTANCE = new FormatColumnStandardWidthAction();

    private FormatColumnStandardWidthAction() {
        super("format/column/standard width", "ID_MENU_FORMAT_COLUMN_STANDARD_WIDTH");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(rowcol)
    }
}
