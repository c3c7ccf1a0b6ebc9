package com.tf.calc.view;

import com.tf.calc.view.undo.CalcUndoManager;

/**
 * A view that knows the undo history in use and the main bean it belongs to.
 */
public interface UndoManager {
    /** @return the undo history that edits go to now */
    CalcUndoManager getActiveUndoManager();

    Object getMainBean();
}
