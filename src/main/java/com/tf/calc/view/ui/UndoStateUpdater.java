package com.tf.calc.view.ui;

import com.tf.calc.view.action.EditUndoAction;
import com.tf.calc.view.undo.CalcUndoManager;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/** Brings the enabled and selected states of the actions for undo up to date. */
public class UndoStateUpdater {
    public static final UndoStateUpdater INSTANCE = new UndoStateUpdater();

    private UndoStateUpdater() {
    }

    /**
     * Undo is on while the history of what takes the edits, the book or a cell's text, has an
     * edit to undo.
     */
    public void update() {
        EditUndoAction.INSTANCE.setEnabled(history() != null && history().canUndo());
    }

    /**
     * @return the history the undo commands of the active view work on, or null
     */
    static CalcUndoManager history() {
        DocumentView view = ViewManager.getActiveView();
        return view == null ? null : view.getActiveUndoManager();
    }
}
