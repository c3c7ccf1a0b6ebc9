package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the selected sheets.
 */
public class FormatSheetHideAction extends CalcAction {
    public static final FormatSheetHideAction INSTANCE = new FormatSheetHideAction();

    private FormatSheetHideAction() {
        super("format/sheet/hide", "ID_MENU_FORMAT_SHEET_HIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(tabs)
    }
}
