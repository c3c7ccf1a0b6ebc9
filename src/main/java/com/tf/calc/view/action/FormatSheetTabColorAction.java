package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the tab colour of the selected sheets.
 */
public class FormatSheetTabColorAction extends CalcAction {
    public static final FormatSheetTabColorAction INSTANCE = new FormatSheetTabColorAction();

    private FormatSheetTabColorAction() {
        super("format/sheet/tab color", "ID_MENU_FORMAT_SHEET_TAB_COLOR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(tabs)
    }
}
