package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters the edited formula as an array formula over the selection.
 */
public class ArrayEnterAction extends CalcAction {
    public static final ArrayEnterAction INSTANCE = new ArrayEnterAction();

    private ArrayEnterAction() {
        super("ArrayEnterAction", "ID_MENU_ARRAY_ENTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
