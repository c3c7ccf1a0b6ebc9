/*
 * Adds the active sheet's selection to its print area, then marks the book modified and repaints
 * it.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Adds the selected cells to the print area.
 */
public class AddToPrintAreaAction extends CalcAction {
    public static final AddToPrintAreaAction INSTANCE = new AddToPrintAreaAction();

    private AddToPrintAreaAction() {
        super("AddToPrintArea", "ID_MENU_ADD_TO_PRINT_AREA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().addToPrintArea(view.getActiveSheet().getSelection());
        // The print area is changed directly on the sheet, so the modified flag is set here by
        // hand.
        view.markModified();
        view.repaint();
    }
}
