package com.tf.calc.view.pivot;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.CalcBookFrame;

/**
 * Finds the pivot table the selection is in.
 */
public class PivotSelectionUtil {
    /**
     * @return the pivot table that holds the active cell of the window's active sheet, or null
     */
    public static PivotTable getSelectedPivotTable(CalcBookFrame frame) {
        Object s = frame.getBook() == null ? null : frame.getBook().getActiveSheet();
        if (!(s instanceof CalcSheet)) {
            return null;
        }
        CalcSheet sheet = (CalcSheet) s;
        return sheet.getPivotTables().findAt(sheet.getActiveRow(), sheet.getActiveColumn());
    }
}
