package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.RangeList;

/**
 * The cutting of ranges of cells; undo puts their content back.
 */
public class CutEdit extends SheetEdit {
    /** The cells and flags collected by the caller are not needed: {@link #begin()} keeps the cells. */
    public CutEdit(CalcSheetView view, CalcSheet sheet, RangeList ranges, Object cells, Object flags) {
        super("", view, sheet, sheet.getSelection(), copy(ranges), 0, -1);
    }

    private static CellSelection copy(RangeList ranges) {
        CellSelection s = new CellSelection();
        for (int i = 0; i < ranges.getRangeCount(); i++) {
            s.addRange(ranges.getRange(i).copyRect());
        }
        return s;
    }
}
