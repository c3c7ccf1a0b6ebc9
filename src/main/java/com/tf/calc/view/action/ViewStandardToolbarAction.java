/*
 * Passes the view and the STANDARD_TOOLBAR name to ViewStateUpdater.toggle, which holds the show
 * or hide logic. This class binds that component to its menu key and its single INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the standard toolbar.
 */
public class ViewStandardToolbarAction extends CalcAction {
    public static final ViewStandardToolbarAction INSTANCE = new ViewStandardToolbarAction();

    private ViewStandardToolbarAction() {
        super("view/standard toolbar", "ID_MENU_ITEM_STANDARD_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewStateUpdater.INSTANCE.toggle(view, CalcView.STANDARD_TOOLBAR);
    }
}
