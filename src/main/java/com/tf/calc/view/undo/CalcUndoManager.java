package com.tf.calc.view.undo;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.undo.DrawingUndoManager;

import javax.swing.undo.UndoManager;

/**
 * The undo history of a book view (or of the shapes of a main bean). Edits posted between
 * {@link #beginUpdate()} and the matching {@link #endUpdate()} enter it as one edit; the
 * listeners hear of each edit after the history took it.
 */
public class CalcUndoManager extends DrawingUndoManager {
    private final UndoManager history = new UndoManager();

    public CalcUndoManager() {
        addUndoableEditListener(history);
    }

    /** Creates the history of the shape edits of a main bean. */
    public CalcUndoManager(CalcView mainBean) {
        this();
    }

    /** Closes a group; the outermost one enters the history. */
    @Override
    public synchronized void endUpdate() {
        if (updateLevel > 0) {
            super.endUpdate();
        }
    }

    /** Closes all open groups at once and records what they hold. */
    public synchronized void flushPending() {
        if (updateLevel > 0) {
            updateLevel = 1;
            endUpdate();
        }
    }

    /** Undoes the last edit of the history. */
    public void undo() {
        history.undo();
    }

    public void discardAllEdits() {
        history.discardAllEdits();
    }

    /** Sets the sheet that sheet edits (delete, place) apply to. */
    public void setTargetSheet(Sheet sheet) {
        // TODO(tabs)
    }
}
