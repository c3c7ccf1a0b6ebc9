package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Copies the selected cells to the clipboard.
 */
public class EditCopyAction extends CalcAction {
    public static final EditCopyAction INSTANCE = new EditCopyAction();

    private EditCopyAction() {
        super("edit/copy", "ID_MENU_EDIT_COPY");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
