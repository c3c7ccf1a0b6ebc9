package com.tf.calc.view;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableList;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoes a pivot table change by putting back the copy taken before it, whose cells are then
 * built in place of the changed table's; redo does the same the other way.
 */
public class PivotRestoreEdit extends AbstractUndoableEdit {
    private final SpreadsheetView view;
    private final PivotTableList pivots;
    private final int index;
    private PivotTable table;

    public PivotRestoreEdit(SpreadsheetView view, PivotTableList pivots, int index, PivotTable copy) {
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
        PivotTable out = pivots.set(index, table);
        table.setRange(out.getRange());
        com.tf.calc.view.pivot.PivotViewUtil.build(view, new com.tf.calc.ctrl.pivot.PivotTableController(table));
        table = out;
        view.repaint();
    }
}
