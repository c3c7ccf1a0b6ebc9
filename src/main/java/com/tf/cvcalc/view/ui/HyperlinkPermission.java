package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.InsertHyperlinkAction;
import com.tf.cvcalc.view.ActionMapBinder;

/**
 * What the access-control list permits with hyperlinks.
 */
public class HyperlinkPermission {
    public static final HyperlinkPermission INSTANCE = new HyperlinkPermission();

    /** @return false when the list hides the hyperlink command: links are then not followed */
    public boolean canFollow() {
        return ActionMapBinder.isActionVisible(InsertHyperlinkAction.INSTANCE);
    }
}
