package com.tf.calc.view.pivot;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;

/**
 * Decides whether text may be entered into a cell, as pivot tables allow.
 */
public class PivotEditGuard {
    /**
     * @return true when code may be entered at row, col
     */
    public static boolean canEdit(SpreadsheetView view, CalcSheet sheet, int row, int col, String code) {
        return PivotViewUtil.checkEditable(view, sheet, row, col, code);
    }
}
