/*
 * Lowers the indent of each selected cell by one, through applyCellFormat under the edit name
 * Decrease Indent.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Decreases the indent of the selected cells.
 */
public class DecreaseIndentAction extends CalcAction {
    public static final DecreaseIndentAction INSTANCE = new DecreaseIndentAction();

    private DecreaseIndentAction() {
        super("DecreaseIndentAction", "ID_MENU_DECREASE_INDENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The indent is clamped at 0, so a cell with indent 0 stays at 0 instead of going to -1.
        view.getActiveSheetView().applyCellFormat("Decrease Indent", f -> f.setIndent(Math.max(0, f.getIndent() - 1)));
    }
}
