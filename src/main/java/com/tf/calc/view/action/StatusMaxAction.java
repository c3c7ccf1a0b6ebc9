/*
 * Stores the status function type 4 in CalcOptions when performed. Like the other Status actions,
 * it holds no state and is reached only through INSTANCE, because the constructor is private.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the maximum of the selection in the status bar.
 */
public class StatusMaxAction extends CalcAction {
    public static final StatusMaxAction INSTANCE = new StatusMaxAction();

    private StatusMaxAction() {
        super("StatusMaxAction", "ID_MENU_STATUS_MAX");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(4);
    }
}
