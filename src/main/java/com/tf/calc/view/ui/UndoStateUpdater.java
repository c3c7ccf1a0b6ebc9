package com.tf.calc.view.ui;

/** Brings the enabled and selected states of the actions for undo up to date. */
public class UndoStateUpdater {
    public static final UndoStateUpdater INSTANCE = new UndoStateUpdater();

    private UndoStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
