/*
 * Calls FileNewBlankAction's perform directly rather than its actionPerformed, so that action's
 * work runs under the command "new".
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a new book.
 */
public class NewAction extends CalcAction {
    public static final NewAction INSTANCE = new NewAction();

    private NewAction() {
        super("new", "ID_MENU_NEW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        FileNewBlankAction.INSTANCE.perform(view, e);
    }
}
