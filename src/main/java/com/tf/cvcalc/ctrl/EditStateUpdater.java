package com.tf.cvcalc.ctrl;

/** Brings the enabled and selected states of the actions for cut, copy, paste and clear up to date. */
public class EditStateUpdater {
    public static final EditStateUpdater INSTANCE = new EditStateUpdater();

    private EditStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
