/*
 * Stores the status function type 5 in CalcOptions when performed. It keeps no state of its own,
 * and the private constructor makes INSTANCE the only object of this class.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the minimum of the selection in the status bar.
 */
public class StatusMinAction extends CalcAction {
    public static final StatusMinAction INSTANCE = new StatusMinAction();

    private StatusMinAction() {
        super("StatusMinAction", "ID_MENU_STATUS_MIN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(5);
    }
}
