/*
 * Passes the view and the FORMATTING_TOOLBAR name to ViewStateUpdater.toggle, which decides
 * whether to show or hide it. The class holds no state and is reached through INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the formatting toolbar.
 */
public class ViewFormattingToolbarAction extends CalcAction {
    public static final ViewFormattingToolbarAction INSTANCE = new ViewFormattingToolbarAction();

    private ViewFormattingToolbarAction() {
        super("view/formatting toolbar", "ID_MENU_ITEM_FORMATTING_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewStateUpdater.INSTANCE.toggle(view, CalcView.FORMATTING_TOOLBAR);
    }
}
