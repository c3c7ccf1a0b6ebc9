package com.tf.cvcalc.view.ui;

/** Brings the enabled and selected states of the actions for the input mode (cell or text editing) up to date. */
public class InputModeStateUpdater {
    public static final InputModeStateUpdater INSTANCE = new InputModeStateUpdater();

    private InputModeStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
