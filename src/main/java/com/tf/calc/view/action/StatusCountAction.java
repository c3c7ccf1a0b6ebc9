package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the count of numbers in the selection in the status bar.
 */
public class StatusCountAction extends CalcAction {
    public static final StatusCountAction INSTANCE = new StatusCountAction();

    private StatusCountAction() {
        super("StatusCountAction", "ID_MENU_STATUS_COUNT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(3);
    }
}
