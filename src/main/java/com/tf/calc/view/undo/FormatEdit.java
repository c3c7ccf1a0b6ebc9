package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellSelection;

/**
 * A format or column width change on the selection: undo puts back the cells (with their
 * styles) and the widths of the selected columns.
 */
public class FormatEdit extends SheetEdit {
    public FormatEdit(String name, CalcSheetView view, CalcSheet sheet, CellSelection sel) {
        super(name, view, sheet, sel, sel, sel.getBounds().getFirstColumn(), sel.getBounds().getLastColumn());
    }

    /** Ends the recording of the state before; the change follows. */
    public void end() {
    }
}
