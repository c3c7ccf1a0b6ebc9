/*
 * Commits the current edit and moves the active cell by passing the step -1, 0 to the shared
 * ActionDispatcher.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Commits the edit and moves up (Shift+Enter).
 */
public class ShiftEnterAction extends CalcAction {
    public static final ShiftEnterAction INSTANCE = new ShiftEnterAction();

    private ShiftEnterAction() {
        super("ShiftEnterAction", "ID_MENU_SHIFT_ENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ActionDispatcher.dispatcher.commitAndMove(view, -1, 0);
    }
}
