/*
 * Toggles strikethrough by reading the active cell's font and passing the opposite value to the
 * sheet view's applyCellFormat under the label "Strikethrough".
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles strikethrough on the selected cells.
 */
public class StrikeAction extends CalcAction {
    public static final StrikeAction INSTANCE = new StrikeAction();

    private StrikeAction() {
        super("StrikeAction", "ID_MENU_STRIKE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The new state comes from the active cell alone: if that cell is struck out, false is
        // applied, otherwise true.
        boolean strike = !view.getActiveSheet().getActiveCellFormat().getFont().isStrikeout();
        view.getActiveSheetView().applyCellFormat("Strikethrough", f -> f.getFont().setStrikeout(strike));
    }
}
