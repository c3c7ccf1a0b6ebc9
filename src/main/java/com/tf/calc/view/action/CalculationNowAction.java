/*
 * Recalculates on demand by handing the work straight to the view.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Recalculates every formula of the book.
 */
public class CalculationNowAction extends CalcAction {
    public static final CalculationNowAction INSTANCE = new CalculationNowAction();

    private CalculationNowAction() {
        super("CalculationNowAction", "ID_MENU_CALCULATION_NOW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // No state is checked first, so this runs even while a cell is being edited.
        view.recalculateNow();
    }
}
