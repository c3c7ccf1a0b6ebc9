package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the formula of the active cell evaluated step by step.
 */
public class EvaluateFormulaAction extends CalcAction {
    public static final EvaluateFormulaAction INSTANCE = new EvaluateFormulaAction();

    private EvaluateFormulaAction() {
        super("EvaluateFormula", "ID_MENU_EVALUATE_FORMULA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
