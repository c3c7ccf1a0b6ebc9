package com.tf.cvcalc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.cvcalc.doc.RangeList;

/**
 * Announces that column widths or hidden flags changed, so that the views lay the columns out
 * again.
 */
public class ColumnRefresher {
    /**
     * @param hidden true when columns were hidden or shown
     */
    public static void refresh(CalcDocument sheet, RangeList columns, boolean hidden) {
        sheet.getWorkbook().firePropertyChange(hidden ? "hiddenAttributeChanged" : "columnWidth", null, columns);
    }
}
