package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Starts editing the active cell with the typed key.
 */
public class KeyTypeAction extends CalcAction {
    public static final KeyTypeAction INSTANCE = new KeyTypeAction();

    private KeyTypeAction() {
        super("KeyTypeAction", "ID_MENU_KEY_TYPE");
        // The book view finds this action by its name.
        putValue(NAME, getCommand());
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        AWTEvent key = EventQueue.getCurrentEvent();
        if (key instanceof KeyEvent && !view.isFormulaEditing()) {
            view.beginCellEdit(view.getActiveSheetView(), String.valueOf(((KeyEvent) key).getKeyChar()));
        }
    }
}
