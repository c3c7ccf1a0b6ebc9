/*
 * Turns the active sheet's page break display off. ViewPageBreakAction sets the same flag to true,
 * so the two are opposite settings of one sheet property.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the sheet in normal view.
 */
public class ViewNormalAction extends CalcAction {
    public static final ViewNormalAction INSTANCE = new ViewNormalAction();

    private ViewNormalAction() {
        super("view/normal", "ID_MENU_VIEW_NORMAL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().setPageBreakShown(false);
    }
}
