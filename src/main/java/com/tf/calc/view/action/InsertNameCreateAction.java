package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates names from the labels of the selection.
 */
public class InsertNameCreateAction extends CalcAction {
    public static final InsertNameCreateAction INSTANCE = new InsertNameCreateAction();

    private InsertNameCreateAction() {
        super("insert/name/create", "ID_MENU_INSERT_NAME_CREATE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
