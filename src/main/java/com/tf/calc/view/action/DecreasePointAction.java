/*
 * Has the active sheet view remove one decimal place from the selected cells, adds the returned
 * edit to the view, and repaints.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows one decimal place less in the selected cells.
 */
public class DecreasePointAction extends CalcAction {
    public static final DecreasePointAction INSTANCE = new DecreasePointAction();

    private DecreasePointAction() {
        super("DecreasePointAction", "ID_MENU_DECREASE_POINT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        // decreaseDecimals is handed the view's own sheet and returns an edit, which addEdit
        // registers with the view.
        view.addEdit(sv.decreaseDecimals(sv.getCalcSheet()));
        view.repaint();
    }
}
