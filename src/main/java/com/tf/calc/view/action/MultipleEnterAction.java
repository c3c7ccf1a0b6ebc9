package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters the edited value into every selected cell.
 */
public class MultipleEnterAction extends CalcAction {
    public static final MultipleEnterAction INSTANCE = new MultipleEnterAction();

    private MultipleEnterAction() {
        super("MultipleEnterAction", "ID_MENU_MULTIPLE_ENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
