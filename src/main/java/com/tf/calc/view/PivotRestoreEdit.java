package com.tf.calc.view;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableList;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoes a pivot table change by putting back the copy taken before it.
 */
class PivotRestoreEdit extends AbstractUndoableEdit {
    private final SpreadsheetView view;
    private final PivotTableList pivots;
    private final int index;
    private PivotTable table;

    PivotRestoreEdit(SpreadsheetView view, PivotTableList pivots, int index, PivotTable copy) {
        this.view = view;
        this.pivots = pivots;
        this.index = index;
        this.table = copy;
    }

    @Override
    public void undo() {
        super.undo();
        swap();
    }

    @Override
    public void redo() {
        super.redo();
        swap();
    }

    private void swap() {
        table = pivots.set(index, table);
        view.repaint();
    }
}
