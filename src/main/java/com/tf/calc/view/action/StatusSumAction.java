/*
 * Stores the status function type 6 in CalcOptions when performed. Like its sibling Status
 * actions, it is a stateless singleton reached through INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the sum of the selection in the status bar.
 */
public class StatusSumAction extends CalcAction {
    public static final StatusSumAction INSTANCE = new StatusSumAction();

    private StatusSumAction() {
        super("StatusSumAction", "ID_MENU_STATUS_SUM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(6);
    }
}
