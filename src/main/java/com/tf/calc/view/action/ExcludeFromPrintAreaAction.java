/*
 * A singleton menu action that removes from the active sheet's print area the ranges holding the
 * active cell, then marks the book modified and repaints the view.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Drops the ranges of the print area that hold the active cell.
 */
public class ExcludeFromPrintAreaAction extends CalcAction {
    public static final ExcludeFromPrintAreaAction INSTANCE = new ExcludeFromPrintAreaAction();

    private ExcludeFromPrintAreaAction() {
        super("ExcludeFromPrintArea", "ID_MENU_EXCLUDE_FROM_PRINT_AREA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        // The active cell's row and column are read from the sheet itself, not from the view's
        // selection.
        sheet.excludeFromPrintArea(sheet.getActiveRow(), sheet.getActiveColumn());
        view.markModified();
        view.repaint();
    }
}
