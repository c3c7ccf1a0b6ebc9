package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Arranges the open book windows.
 */
public class WindowArrangeAction extends CalcAction {
    public static final WindowArrangeAction INSTANCE = new WindowArrangeAction();

    private WindowArrangeAction() {
        super("window/arrange", "ID_MENU_WINDOW_ARRANGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
