package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Starts editing the active cell with the typed key.
 */
public class KeyTypeAction extends CalcAction {
    public static final KeyTypeAction INSTANCE = new KeyTypeAction();

    private KeyTypeAction() {
        super("KeyTypeAction", "ID_MENU_KEY_TYPE");
        // The book view finds this action by its name; without a command the event it gets
        // carries the typed character.
        putValue(NAME, getCommand());
        putValue(ACTION_COMMAND_KEY, null);
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (!view.isFormulaEditing() && e.getActionCommand() != null) {
            view.beginCellEdit(view.getActiveSheetView(), e.getActionCommand());
        }
    }
}
