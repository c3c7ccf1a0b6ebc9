/*
 * Sets the active sheet's page break flag to true. Only the active sheet is changed, and
 * ViewNormalAction clears the flag again.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the sheet with its page breaks.
 */
public class ViewPageBreakAction extends CalcAction {
    public static final ViewPageBreakAction INSTANCE = new ViewPageBreakAction();

    private ViewPageBreakAction() {
        super("view/page break view", "ID_MENU_VIEW_PAGE_BREAK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().setPageBreakShown(true);
    }
}
