package com.tf.cvcalc.base.util;

/**
 * Something whose edits can be undone: the target of the undo commands.
 */
public interface UndoSupported {
    /**
     * @return the history of its edits
     */
    com.tf.calc.view.undo.CalcUndoManager getUndoManager();
}
