/*
 * Menu action that stores the status function type 1 in CalcOptions when performed. The Status
 * actions each store a different value from 0 to 6, and each one exists only as its INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the average of the selection in the status bar.
 */
public class StatusAverageAction extends CalcAction {
    public static final StatusAverageAction INSTANCE = new StatusAverageAction();

    private StatusAverageAction() {
        super("StatusAverageAction", "ID_MENU_STATUS_AVERAGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(1);
    }
}
