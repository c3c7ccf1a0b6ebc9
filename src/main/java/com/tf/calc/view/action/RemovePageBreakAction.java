/*
 * Removes the manual page breaks at the active cell's row and column, then marks the view modified
 * and repaints it.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the page break at the active cell.
 */
public class RemovePageBreakAction extends CalcAction {
    public static final RemovePageBreakAction INSTANCE = new RemovePageBreakAction();

    private RemovePageBreakAction() {
        super("insert/RemovePageBreak", "ID_MENU_REMOVE_PAGE_BREAK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        // The row break and the column break are both removed, so a cell with only one of them
        // still loses it.
        sheet.getManualBreaks(true).remove(sheet.getActiveRow());
        sheet.getManualBreaks(false).remove(sheet.getActiveColumn());
        view.markModified();
        view.repaint();
    }
}
