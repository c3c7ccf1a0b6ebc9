package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows a drop-down list of the values in the column.
 */
public class PickFromDropDownAction extends CalcAction {
    public static final PickFromDropDownAction INSTANCE = new PickFromDropDownAction();

    private PickFromDropDownAction() {
        super("PickFromDropDownAction", "ID_MENU_PICK_FROM_DROP_DOWN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
