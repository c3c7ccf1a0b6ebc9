package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the width of the selected columns.
 */
public class FormatColumnWidthAction extends CalcAction {
    public static final FormatColumnWidthAction INSTANCE = new FormatColumnWidthAction();

    private FormatColumnWidthAction() {
        super("format/column/width", "ID_MENU_FORMAT_COLUMN_WIDTH");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(rowcol)
    }
}
