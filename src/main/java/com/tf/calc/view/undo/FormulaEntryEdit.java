package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Selection;

/**
 * The entry of text or a formula into a cell (or an array range): undo and redo put back the
 * cells of the selection as they were before and after the entry.
 */
public class FormulaEntryEdit extends SheetEdit {
    public FormulaEntryEdit(CalcSheetView view, CalcSheet sheet, int row, int col, Selection sc,
            boolean parseFormula, boolean splitCode) {
        super("", view, sheet, sc, area(sc, row, col), 0, -1);
    }

    /** The change of the cells of area, which the caller keeps unchanged. */
    public FormulaEntryEdit(CalcSheetView view, CalcSheet sheet, RangeList area) {
        super("", view, sheet, sheet.getSelection(), area, 0, -1);
    }

    private static RangeList area(Selection sc, int row, int col) {
        RangeList area = sc.copy();
        area.addRange(new CellRect(row, col, row, col));
        return area;
    }
}
