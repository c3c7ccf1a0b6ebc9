package com.tf.calc.view.ui;

/** Brings the enabled and selected states of the actions for the active cell (merge, comments, insert and delete) up to date. */
public class CellStateUpdater {
    public static final CellStateUpdater INSTANCE = new CellStateUpdater();

    private CellStateUpdater() {
    }

    public void update() {
        // TODO(edit)
    }
}
