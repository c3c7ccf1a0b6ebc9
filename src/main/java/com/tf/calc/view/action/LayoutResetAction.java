package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Puts the layout of the pivot table back to its default.
 */
public class LayoutResetAction extends CalcAction {
    public static final LayoutResetAction INSTANCE = new LayoutResetAction();

    private LayoutResetAction() {
        super("PivotLayoutReset", "ID_MENU_PIVOT_LAYOUT_RESET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
