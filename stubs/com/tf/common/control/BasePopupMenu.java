/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import java.awt.Component;

/** A popup menu that lays its items out for a type of target, by {@link #prepare} or on each show. */
public class BasePopupMenu extends ControlPopupMenu {
    private boolean autoUpdate = true;

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void prepare(int type) {
        update(type);
    }

    /** Lays the items out for the type; subclasses do it. */
    protected void update(int type) {
    }

    @Override
    public void show(Component invoker, int x, int y) {
        if (autoUpdate) {
            update(0);
        }
        super.show(invoker, x, y);
    }
}
