/*
 * A singleton action that activates the visible sheet before the active one, and scrolls the sheet
 * tabs when that tab lies left of the first tab shown.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Activates the previous visible sheet.
 */
public class PrevVisibleSheetAction extends CalcAction {
    public static final PrevVisibleSheetAction INSTANCE = new PrevVisibleSheetAction();

    private PrevVisibleSheetAction() {
        super("prevVisibleSheet", "ID_MENU_PREV_VISIBLE_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        int prev = view.getBook().findVisibleSheet(view.getBook().getActiveSheetIndex(), -1);
        if (prev >= 0) {
            // For example, with tab 3 shown first and previous visible sheet 2, the first shown
            // tab becomes 2, so the newly active tab can be seen.
            if (prev < view.getBook().getFirstVisibleTab()) {
                view.getBook().setFirstVisibleTab(prev);
            }
            view.selectAt(prev);
        }
    }
}
