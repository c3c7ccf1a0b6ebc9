/*
 * Records the active row and column in the sheet's manual break lists, true for rows and false for
 * columns, then marks the view modified and repaints.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a page break at the active cell.
 */
public class InsertPageBreakAction extends CalcAction {
    public static final InsertPageBreakAction INSTANCE = new InsertPageBreakAction();

    private InsertPageBreakAction() {
        super("insert/InsertPageBreak", "ID_MENU_INSERT_PAGE_BREAK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        // Index 0 gets no break, so at the top-left cell nothing is added, yet the view is still
        // marked modified.
        if (sheet.getActiveRow() > 0) {
            sheet.getManualBreaks(true).add(sheet.getActiveRow());
        }
        if (sheet.getActiveColumn() > 0) {
            sheet.getManualBreaks(false).add(sheet.getActiveColumn());
        }
        view.markModified();
        view.repaint();
    }
}
