/*
 * A second entry point for toggling comments: perform passes the view and the event straight to
 * ViewCommentsAction's shared instance, so both actions behave the same.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides all comments.
 */
public class ViewCommentAction extends CalcAction {
    public static final ViewCommentAction INSTANCE = new ViewCommentAction();

    private ViewCommentAction() {
        super("view/comment", "ID_MENU_VIEW_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ViewCommentsAction.INSTANCE.perform(view, e);
    }
}
