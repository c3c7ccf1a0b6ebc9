/*
 * All of the work happens in the active sheet view's setNumberFormat; this action adds no checks
 * and no undo handling of its own.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the number format to the selected cells.
 */
public class NumberStyleAction extends CalcAction {
    public static final NumberStyleAction INSTANCE = new NumberStyleAction();

    private NumberStyleAction() {
        super("NumberStyleAction", "ID_MENU_NUMBER_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().setNumberFormat();
    }
}
