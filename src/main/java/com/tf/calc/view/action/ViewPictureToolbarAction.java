/*
 * Passes the view and the PICTURE_TOOLBAR name to ViewStateUpdater.toggle, which holds the show or
 * hide logic. This class binds that component to its menu key and its single INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the picture toolbar.
 */
public class ViewPictureToolbarAction extends CalcAction {
    public static final ViewPictureToolbarAction INSTANCE = new ViewPictureToolbarAction();

    private ViewPictureToolbarAction() {
        super("view/picture toolbar", "ID_MENU_VIEW_PICTURE_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewStateUpdater.INSTANCE.toggle(view, CalcView.PICTURE_TOOLBAR);
    }
}
