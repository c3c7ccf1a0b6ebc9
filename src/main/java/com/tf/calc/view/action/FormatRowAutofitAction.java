package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fits the selected rows to their contents.
 */
public class FormatRowAutofitAction extends CalcAction {
    public static final FormatRowAutofitAction INSTANCE = new FormatRowAutofitAction();

    private FormatRowAutofitAction() {
        super("format/row/autofit", "ID_MENU_FORMAT_ROW_AUTOFIT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().adjustSelectedRowHeights();
    }
}
