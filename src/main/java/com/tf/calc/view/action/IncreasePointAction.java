/*
 * Adds one shown decimal place to the selected cells and passes the edit this returns to the
 * view's addEdit.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows one decimal place more in the selected cells.
 */
public class IncreasePointAction extends CalcAction {
    public static final IncreasePointAction INSTANCE = new IncreasePointAction();

    private IncreasePointAction() {
        super("IncreasePointAction", "ID_MENU_INCREASE_POINT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        // The sheet view does the formatting and returns the edit; repaint follows so the new
        // digits show.
        view.addEdit(sv.increaseDecimals(sv.getCalcSheet()));
        view.repaint();
    }
}
