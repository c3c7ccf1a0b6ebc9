package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Edits the comment of the active cell.
 */
public class InsertEditCommentAction extends CalcAction {
    public static final InsertEditCommentAction INSTANCE = new InsertEditCommentAction();

    private InsertEditCommentAction() {
        super("insert/edit comment", "ID_MENU_INSERT_EDIT_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
