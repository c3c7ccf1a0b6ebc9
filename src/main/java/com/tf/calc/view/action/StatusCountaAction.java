package com.tf.calc.view.action;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the count of non-empty cells in the selection in the status bar.
 */
public class StatusCountaAction extends CalcAction {
    public static final StatusCountaAction INSTANCE = new StatusCountaAction();

    private StatusCountaAction() {
        super("StatusCountaAction", "ID_MENU_STATUS_COUNTA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcOptions.setStatusFunctionType(2);
    }
}
