package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows a hidden sheet.
 */
public class FormatSheetUnhideAction extends CalcAction {
    public static final FormatSheetUnhideAction INSTANCE = new FormatSheetUnhideAction();

    private FormatSheetUnhideAction() {
        super("format/sheet/unhide", "ID_MENU_FORMAT_SHEET_UNHIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(tabs)
    }
}
