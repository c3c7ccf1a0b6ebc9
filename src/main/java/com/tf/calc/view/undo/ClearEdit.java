package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.Selection;

/**
 * Clearing the selected cells; undo puts their content back.
 */
public class ClearEdit extends SheetEdit {
    /** The snapshot and its type taken by the caller are not needed: {@link #begin()} keeps the cells. */
    public ClearEdit(CalcSheetView view, CalcSheet sheet, Selection sel, Object snapshot, Object snapshotType) {
        super("", view, sheet, sel, sel.copy(), 0, -1);
    }
}
