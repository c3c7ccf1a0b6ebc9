package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.pivot.PivotCache;
import com.tf.calc.doc.pivot.PivotTable;

/**
 * Tells whether a pivot cache may be refreshed.
 */
public class PivotRefreshCheck {
    /**
     * @return false when a pivot table of the cache is on a protected sheet
     */
    public static boolean canRefresh(CalcBook book, PivotCache cache) {
        for (int i = 0; i < book.getSheetCount(); i++) {
            CalcSheet sheet = book.getCalcSheet(i);
            for (PivotTable t : sheet.getPivotTables().getTables()) {
                if (t.getCache() == cache && sheet.getProtection().isProtected()) {
                    return false;
                }
            }
        }
        return true;
    }
}
