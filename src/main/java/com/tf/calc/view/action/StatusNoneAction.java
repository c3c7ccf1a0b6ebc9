/*
 * Stores the status function type 0 in CalcOptions when performed. The Status actions set the
 * values 0 to 6 between them, and this one supplies 0.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows no calculation in the status bar.
 */
public class StatusNoneAction extends CalcAction {
    public static final StatusNoneAction INSTANCE = new StatusNoneAction();

    private StatusNoneAction() {
        super("StatusNoneAction", "ID_MENU_STATUS_NONE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(0);
    }
}
