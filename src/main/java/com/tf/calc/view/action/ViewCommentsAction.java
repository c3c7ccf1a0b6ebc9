/*
 * Inverts the view option that shows comments, repaints the view so the change appears, and has
 * ViewStateUpdater refresh the book frame. ViewCommentAction delegates to this class.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides all comments, from the View menu.
 */
public class ViewCommentsAction extends CalcAction {
    public static final ViewCommentsAction INSTANCE = new ViewCommentsAction();

    private ViewCommentsAction() {
        super("view/comments", "ID_MENU_VIEW_COMMENTS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The current flag is read and negated in one step, so each run flips it.
        view.getViewOptions().setShowComments(!view.getViewOptions().isShowComments());
        view.repaint();
        ViewStateUpdater.INSTANCE.update(view.getBookFrame());
    }
}
