/*
 * Adds one indent level to each selected cell, counted from that cell's own indent.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Increases the indent of the selected cells.
 */
public class IncreaseIndentAction extends CalcAction {
    public static final IncreaseIndentAction INSTANCE = new IncreaseIndentAction();

    private IncreaseIndentAction() {
        super("IncreaseIndentAction", "ID_MENU_INCREASE_INDENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Capped at 15: an indent of 14 becomes 15, and 15 stays 15.
        view.getActiveSheetView().applyCellFormat("Increase Indent", f -> f.setIndent(Math.min(15, f.getIndent() + 1)));
    }
}
