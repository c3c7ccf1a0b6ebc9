/*
 * A singleton action for Shift+Tab that passes the commit and the move to the shared
 * ActionDispatcher.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Commits the edit and moves left (Shift+Tab).
 */
public class ShiftTabAction extends CalcAction {
    public static final ShiftTabAction INSTANCE = new ShiftTabAction();

    private ShiftTabAction() {
        super("ShiftTabAction", "ID_MENU_SHIFT_TAB");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The offsets 0 and -1 make the step one cell to the left after the edit is committed.
        com.tf.calc.view.action.ActionDispatcher.dispatcher.commitAndMove(view, 0, -1);
    }
}
