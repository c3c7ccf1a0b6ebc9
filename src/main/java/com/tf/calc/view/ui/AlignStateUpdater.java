package com.tf.calc.view.ui;

/** Brings the enabled and selected states of the actions for cell alignment up to date. */
public class AlignStateUpdater {
    public static final AlignStateUpdater INSTANCE = new AlignStateUpdater();

    private AlignStateUpdater() {
    }

    public void update() {
        // TODO(format)
    }
}
