/*
 * Applies the comma number style to the active sheet view's sheet.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Applies the comma number style to the selected cells.
 */
public class CommaStyleAction extends CalcAction {
    public static final CommaStyleAction INSTANCE = new CommaStyleAction();

    private CommaStyleAction() {
        super("CommaStyleAction", "ID_MENU_COMMA_STYLE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheetView sv = view.getActiveSheetView();
        // applyCommaStyle returns the edit it made, and that edit is passed to the view's addEdit
        // before the view repaints.
        view.addEdit(sv.applyCommaStyle(sv.getCalcSheet()));
        view.repaint();
    }
}
