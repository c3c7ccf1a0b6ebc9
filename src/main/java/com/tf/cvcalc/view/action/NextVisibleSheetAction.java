/*
 * A singleton action that makes the next visible sheet after the active one the active sheet of
 * the view.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Activates the next visible sheet.
 */
public class NextVisibleSheetAction extends CalcAction {
    public static final NextVisibleSheetAction INSTANCE = new NextVisibleSheetAction();

    private NextVisibleSheetAction() {
        super("nextVisibleSheet", "ID_MENU_NEXT_VISIBLE_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Direction 1 searches forward from the active sheet, and a negative result means no sheet
        // was found.
        int next = view.getBook().findVisibleSheet(view.getBook().getActiveSheetIndex(), 1);
        if (next >= 0) {
            // At the last visible sheet, nothing changes.
            view.selectAt(next);
        }
    }
}
