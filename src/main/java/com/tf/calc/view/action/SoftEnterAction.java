/*
 * Inserts a line break into the text being edited, but only while a formula is being edited.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a line break into the edited cell text.
 */
public class SoftEnterAction extends CalcAction {
    public static final SoftEnterAction INSTANCE = new SoftEnterAction();

    private SoftEnterAction() {
        super("softEnterAction", "ID_MENU_SOFT_ENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            // replaceSelection swaps any selected text for the line break and, with no selection,
            // inserts it at the caret.
            view.getEditingComponent().replaceSelection("\n");
        }
    }
}
