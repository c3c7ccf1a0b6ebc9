package com.tf.calc.view.ui;

/** Brings the enabled and selected states of the actions for cell borders up to date. */
public class BorderStateUpdater {
    public static final BorderStateUpdater INSTANCE = new BorderStateUpdater();

    private BorderStateUpdater() {
    }

    public void update() {
        // TODO(format)
    }
}
