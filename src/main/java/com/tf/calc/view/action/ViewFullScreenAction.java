package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Switches full screen view on or off.
 */
public class ViewFullScreenAction extends CalcAction {
    public static final ViewFullScreenAction INSTANCE = new ViewFullScreenAction();

    private ViewFullScreenAction() {
        super("view/full screen", "ID_MENU_VIEW_FULL_SCREEN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
