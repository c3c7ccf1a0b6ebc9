package com.tf.calc.ctrl.pivot;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableModel;

/**
 * The pivot table a field drop-down is opened on.
 */
public class PivotPopupSource {
    private final PivotTable table;

    public PivotPopupSource(PivotTable table) {
        this.table = table;
    }

    public PivotTableModel getModel() {
        return table;
    }

    public PivotTable getPivotTable() {
        return table;
    }
}
