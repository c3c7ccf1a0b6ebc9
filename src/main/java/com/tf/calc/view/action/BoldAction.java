/*
 * Toggles bold on the selected cells through the active sheet view's applyCellFormat.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles bold on the selected cells.
 */
public class BoldAction extends CalcAction {
    public static final BoldAction INSTANCE = new BoldAction();

    private BoldAction() {
        super("BoldAction", "ID_MENU_BOLD");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Only the active cell's font is read, so a mixed selection turns all bold when the active
        // cell is not bold, and all plain when it is.
        boolean bold = !view.getActiveSheet().getActiveCellFormat().getFont().isBold();
        view.getActiveSheetView().applyCellFormat("Bold", f -> f.getFont().setBold(bold));
    }
}
