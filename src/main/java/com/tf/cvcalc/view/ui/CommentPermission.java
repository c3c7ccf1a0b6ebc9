package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.InsertCommentAction;
import com.tf.cvcalc.view.ActionMapBinder;

/**
 * What the access-control list permits with comments.
 */
public class CommentPermission {
    public static final CommentPermission INSTANCE = new CommentPermission();

    /** @return true when the list hides or disables the insertion of comments */
    public boolean isRestricted() {
        return ActionMapBinder.getPermission(InsertCommentAction.INSTANCE) != 1;
    }
}
