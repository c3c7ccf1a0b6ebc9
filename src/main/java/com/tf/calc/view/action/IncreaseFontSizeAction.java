/*
 * Raises the font size of the selected cells to the next step after the active cell's size.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.FormattingToolbar;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Makes the font of the selected cells one step larger.
 */
public class IncreaseFontSizeAction extends CalcAction {
    public static final IncreaseFontSizeAction INSTANCE = new IncreaseFontSizeAction();

    private IncreaseFontSizeAction() {
        super("IncreaseFontSizeAction", "ID_MENU_INCREASE_FONT_SIZE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Computed once from the active cell, so every selected cell gets that same size rather
        // than its own next step.
        short size = FormattingToolbar.nextSize(view.getActiveSheet().getActiveCellFormat().getFont().getSize(), 1);
        view.getActiveSheetView().applyCellFormat("Increase Font Size", f -> f.getFont().setSize(size));
    }
}
