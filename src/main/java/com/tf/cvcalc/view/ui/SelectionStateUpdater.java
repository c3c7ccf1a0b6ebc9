package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for the kind of selection up to date. */
public class SelectionStateUpdater {
    public static final SelectionStateUpdater INSTANCE = new SelectionStateUpdater();

    private SelectionStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
