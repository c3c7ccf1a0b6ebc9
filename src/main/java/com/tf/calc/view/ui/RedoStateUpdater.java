package com.tf.calc.view.ui;

/** Brings the enabled and selected states of the actions for redo up to date. */
public class RedoStateUpdater {
    public static final RedoStateUpdater INSTANCE = new RedoStateUpdater();

    private RedoStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
