/*
 * Tab key action that hands the view to the shared dispatcher's commitAndMove with the offsets 0
 * and 1. It keeps no state and is used only through INSTANCE.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Commits the edit and moves right (Tab).
 */
public class TabAction extends CalcAction {
    public static final TabAction INSTANCE = new TabAction();

    private TabAction() {
        super("TabAction", "ID_MENU_TAB");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ActionDispatcher.dispatcher.commitAndMove(view, 0, 1);
    }
}
