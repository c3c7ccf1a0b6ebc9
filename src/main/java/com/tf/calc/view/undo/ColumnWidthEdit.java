package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.view.SheetView;

/**
 * A change of the widths of columns minCol to maxCol of a sheet.
 */
public class ColumnWidthEdit extends SheetEdit {
    public ColumnWidthEdit(SheetView view, CalcDocument sheet, CellSelection ranges, int minCol, int maxCol) {
        super("", (CalcSheetView) view, (CalcSheet) sheet, ranges, null, minCol, maxCol);
    }

    public void recordBefore() {
        begin();
    }

    public void recordAfter() {
        commit();
    }
}
