package com.tf.calc.ctrl.pivot;

import com.tf.calc.doc.exception.PivotTableException;
import com.tf.calc.doc.pivot.PivotCacheData;
import com.tf.calc.doc.pivot.PivotTable;

import javax.swing.undo.UndoableEdit;

/**
 * Changes a pivot table and builds its cells again, with undo.
 */
public class PivotTableController {
    private final PivotTable table;
    private boolean undoable;
    private UndoableEdit undoAction;

    public PivotTableController(PivotTable table) {
        this.table = table;
    }

    public void setUndoable(boolean undoable) {
        this.undoable = undoable;
    }

    /**
     * Sets the edit that undoes the changes made through this controller.
     */
    public void setUndoAction(UndoableEdit undoAction) {
        this.undoAction = undoAction;
    }

    /**
     * Starts a change of the table; {@link #rebuild} ends it.
     */
    public void beginUpdate() {
        // TODO(pivot)
    }

    /**
     * Builds the cells of the table again.
     */
    public void rebuild() throws PivotTableException {
        // TODO(pivot)
    }

    /**
     * Builds the table again from the refreshed data of its cache.
     */
    public void refresh(PivotCacheData data) throws PivotTableException {
        // TODO(pivot)
    }
}
