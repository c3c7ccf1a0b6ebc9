/*
 * Passes the view and the FORMULA_BAR name to ViewStateUpdater.toggle. Full screen view hides the
 * same bar separately, through the frame's setFloatableComponentVisible.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the formula bar.
 */
public class ViewFormulaBarAction extends CalcAction {
    public static final ViewFormulaBarAction INSTANCE = new ViewFormulaBarAction();

    private ViewFormulaBarAction() {
        super("view/formula bar", "ID_MENU_VIEW_FORMULA_BAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewStateUpdater.INSTANCE.toggle(view, CalcView.FORMULA_BAR);
    }
}
