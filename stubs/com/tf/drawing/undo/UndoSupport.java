/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.undo;

import javax.swing.undo.CompoundEdit;

import com.tf.drawing.handler.ChangeSelectionAction;

/**
 * Records shape edits for an undo manager: edits made between beginUpdate and endUpdate become
 * one edit, which postEdit hands on.
 */
public class UndoSupport {
    private final DrawingUndoManager manager;
    private CompoundEdit update, finished;

    public UndoSupport(DrawingUndoManager manager) {
        this.manager = manager;
    }

    public void beginUpdate() {
        update = new CompoundEdit();
    }

    public void endUpdate() {
        if (update != null) {
            update.end();
            finished = update;
            update = null;
        }
    }

    /** Hands the edit of the last update on, if anything was changed in it. */
    public void postEdit() {
        if (finished != null && finished.isSignificant()) {
            manager.postEdit(finished);
        }
        finished = null;
    }

    /** Applies the change and records it. */
    public void execute(ChangeSelectionAction edit) {
        edit.run();
        if (update != null) {
            update.addEdit(edit);
        } else {
            manager.postEdit(edit);
        }
    }
}
