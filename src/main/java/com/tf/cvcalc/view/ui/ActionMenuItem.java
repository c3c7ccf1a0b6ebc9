package com.tf.cvcalc.view.ui;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * An item of a context menu: it shows the action's short description, its caption in context
 * menus, when it has one, else its name.
 */
public class ActionMenuItem extends JMenuItem {
    public ActionMenuItem(Action a) {
        super(a);
    }

    @Override
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        showCaption(a);
    }

    @Override
    protected void actionPropertyChanged(Action a, String key) {
        super.actionPropertyChanged(a, key);
        showCaption(a);
    }

    private void showCaption(Action a) {
        Object caption = a == null ? null : a.getValue(Action.SHORT_DESCRIPTION);
        if (caption != null) {
            setText(caption.toString());
        }
        setToolTipText(null);
    }
}
