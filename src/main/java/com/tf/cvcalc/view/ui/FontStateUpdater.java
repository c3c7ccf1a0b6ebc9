package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for the font of the active cell up to date. */
public class FontStateUpdater {
    public static final FontStateUpdater INSTANCE = new FontStateUpdater();

    private FontStateUpdater() {
    }

    public void update() {
        // TODO(format)
    }
}
