package com.tf.calc.ctrl.pivot;

import com.tf.calc.doc.pivot.PivotTableModel;

/**
 * Handles what the user does on the field buttons of a pivot table on a sheet.
 */
public class PivotController {
    private final PivotTableModel model;

    public PivotController(PivotTableModel model) {
        this.model = model;
    }
}
