package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears contents, formats and comments of the selected cells.
 */
public class EditClearAllAction extends CalcAction {
    public static final EditClearAllAction INSTANCE = new EditClearAllAction();

    private EditClearAllAction() {
        super("edit/clear/clear", "ID_MENU_EDIT_CLEAR_ALL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
