package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Defines a name for the selection.
 */
public class InsertNameDefineAction extends CalcAction {
    public static final InsertNameDefineAction INSTANCE = new InsertNameDefineAction();

    private InsertNameDefineAction() {
        super("insert/name/define", "ID_MENU_INSERT_NAME_DEFINE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
