package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Go To dialog.
 */
public class EditGoToAction extends CalcAction {
    public static final EditGoToAction INSTANCE = new EditGoToAction();

    private EditGoToAction() {
        super("edit/go to", "ID_MENU_EDIT_GO_TO");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
