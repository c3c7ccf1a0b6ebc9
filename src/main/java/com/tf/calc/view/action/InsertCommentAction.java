/*
 * Runs InsertEditCommentAction's note editor for the active cell; when that cell has no comment
 * yet, the editor uses this action's name as its dialog title.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Adds a comment to the active cell.
 */
public class InsertCommentAction extends CalcAction {
    public static final InsertCommentAction INSTANCE = new InsertCommentAction();

    private InsertCommentAction() {
        super("insert/comment", "ID_MENU_INSERT_COMMENT", "ID_POPUP_ITEM_INSERT_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertEditCommentAction.INSTANCE.perform(view, e);
    }
}
