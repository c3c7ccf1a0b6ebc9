package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for the selected range up to date. */
public class RangeStateUpdater {
    public static final RangeStateUpdater INSTANCE = new RangeStateUpdater();

    private RangeStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
