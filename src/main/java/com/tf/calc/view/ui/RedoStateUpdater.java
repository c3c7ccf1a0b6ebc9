package com.tf.calc.view.ui;

import com.tf.calc.view.action.EditRedoAction;

/** Brings the enabled and selected states of the actions for redo up to date. */
public class RedoStateUpdater {
    public static final RedoStateUpdater INSTANCE = new RedoStateUpdater();

    private RedoStateUpdater() {
    }

    /**
     * Redo is on while the active history has an edit undone.
     */
    public void update() {
        EditRedoAction.INSTANCE.setEnabled(UndoStateUpdater.history() != null && UndoStateUpdater.history().canRedo());
    }
}
