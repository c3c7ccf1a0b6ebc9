/*
 * A singleton menu action that only asks the active sheet view to apply the scientific format;
 * this action itself neither marks the book modified nor repaints.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the scientific number format to the selected cells.
 */
public class ExponentStyleAction extends CalcAction {
    public static final ExponentStyleAction INSTANCE = new ExponentStyleAction();

    private ExponentStyleAction() {
        super("ExponentStyleAction", "ID_MENU_EXPONENT_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().setExponentFormat();
    }
}
