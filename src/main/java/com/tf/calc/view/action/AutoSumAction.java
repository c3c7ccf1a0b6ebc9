package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a SUM formula over the adjacent numbers.
 */
public class AutoSumAction extends CalcAction {
    public static final AutoSumAction INSTANCE = new AutoSumAction();

    private AutoSumAction() {
        super("AutoSumAction", "ID_MENU_AUTO_SUM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
