package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for number formats up to date. */
public class FormatStateUpdater {
    public static final FormatStateUpdater INSTANCE = new FormatStateUpdater();

    private FormatStateUpdater() {
    }

    public void update() {
        // TODO(format)
    }
}
