/*
 * Opens the view's function dialog through showFormulaDialog; the event is not used, and what gets
 * inserted is left to that dialog.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Insert Function dialog.
 */
public class InsertFunctionAction extends CalcAction {
    public static final InsertFunctionAction INSTANCE = new InsertFunctionAction();

    private InsertFunctionAction() {
        super("insert/function", "ID_MENU_INSERT_FUNCTION");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.showFormulaDialog();
    }
}
