/*
 * applyPercentStyle returns an edit for the active sheet, which the view records through addEdit
 * so it can be undone; the repaint then shows the new style.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the percent number style to the selected cells.
 */
public class PercentStyleAction extends CalcAction {
    public static final PercentStyleAction INSTANCE = new PercentStyleAction();

    private PercentStyleAction() {
        super("PercentStyleAction", "ID_MENU_PERCENT_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        view.addEdit(sv.applyPercentStyle(sv.getCalcSheet()));
        view.repaint();
    }
}
