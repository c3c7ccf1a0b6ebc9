package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for the sheets and the sheet selection up to date. */
public class SheetStateUpdater {
    public static final SheetStateUpdater INSTANCE = new SheetStateUpdater();

    private SheetStateUpdater() {
    }

    public void update() {
        // TODO(tabs)
    }
}
