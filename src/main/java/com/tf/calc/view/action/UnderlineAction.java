/*
 * Toggles underline on the selection, based on the active cell's state, and applies the change
 * through the sheet view's applyCellFormat under the label "Underline".
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles underline on the selected cells.
 */
public class UnderlineAction extends CalcAction {
    public static final UnderlineAction INSTANCE = new UnderlineAction();

    private UnderlineAction() {
        super("UnderlineAction", "ID_MENU_UNDERLINE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Any nonzero underline value counts as underlined and is switched to UNDERLINE_NONE; only
        // zero gets UNDERLINE_SINGLE.
        byte underline = view.getActiveSheet().getActiveCellFormat().getFont().getUnderline() == 0 ? FontFormat.UNDERLINE_SINGLE : FontFormat.UNDERLINE_NONE;
        view.getActiveSheetView().applyCellFormat("Underline", f -> f.getFont().setUnderline(underline));
    }
}
