/*
 * Passes the view and the STATUS_BAR name to ViewStateUpdater.toggle. Full screen view hides the
 * same bar separately, through the frame's setFloatableComponentVisible.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the status bar.
 */
public class ViewStatusBarAction extends CalcAction {
    public static final ViewStatusBarAction INSTANCE = new ViewStatusBarAction();

    private ViewStatusBarAction() {
        super("view/status bar", "ID_MENU_VIEW_STATUS_BAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewStateUpdater.INSTANCE.toggle(view, CalcView.STATUS_BAR);
    }
}
