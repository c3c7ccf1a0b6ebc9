/*
 * Enter key: hands commit and move to the shared ActionDispatcher.dispatcher with 1 and 0, the
 * pair that, as the class comment says, moves one row down.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Commits the edit and moves down (Enter).
 */
public class EnterAction extends CalcAction {
    public static final EnterAction INSTANCE = new EnterAction();

    private EnterAction() {
        super("EnterAction", "ID_MENU_ENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ActionDispatcher.dispatcher.commitAndMove(view, 1, 0);
    }
}
