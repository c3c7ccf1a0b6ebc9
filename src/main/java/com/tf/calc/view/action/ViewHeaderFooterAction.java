/*
 * Opens the page setup by calling FilePageSetupAction.show with the view and the value 1. It keeps
 * no state and is reached through its single INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the header and footer settings of the page setup.
 */
public class ViewHeaderFooterAction extends CalcAction {
    public static final ViewHeaderFooterAction INSTANCE = new ViewHeaderFooterAction();

    private ViewHeaderFooterAction() {
        super("view/header/footer", "ID_MENU_VIEW_HEADER_FOOTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        FilePageSetupAction.show(view, 1);
    }
}
