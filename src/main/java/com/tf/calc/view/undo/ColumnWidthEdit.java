package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.view.SheetView;

/**
 * A change of the widths of the columns from minCol to maxCol of a sheet, in either order.
 */
public class ColumnWidthEdit extends SheetEdit {
    public ColumnWidthEdit(SheetView view, CalcDocument sheet, CellSelection ranges, int minCol, int maxCol) {
        super("", (CalcSheetView) view, (CalcSheet) sheet, ranges, null, Math.min(minCol, maxCol), Math.max(minCol, maxCol));
    }

    public void recordBefore() {
        begin();
    }

    public void recordAfter() {
        commit();
    }
}
