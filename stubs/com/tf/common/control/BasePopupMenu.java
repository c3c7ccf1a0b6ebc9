/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import java.awt.Component;

/**
 * A popup menu that brings its items up to date for a type of target before it shows: by
 * {@link #prepare}, or by itself on every show while it updates automatically.
 */
public class BasePopupMenu extends ControlPopupMenu {
    private boolean autoUpdate = true;

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** Brings the items up to date for the type of target. */
    public void prepare(int type) {
        update(type);
    }

    /** Lays the items out for the type; subclasses do the work. */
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
