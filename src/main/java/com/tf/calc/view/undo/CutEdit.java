package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellSelection;

/**
 * Cutting the selected cells; undo puts their content back.
 */
public class CutEdit extends SheetEdit {
    /** The cells and flags collected by the caller are not needed: {@link #begin()} keeps the cells. */
    public CutEdit(CalcSheetView view, CalcSheet sheet, CellSelection sel, Object cells, Object flags) {
        super("", view, sheet, sel, sel.copy(), 0, -1);
    }
}
