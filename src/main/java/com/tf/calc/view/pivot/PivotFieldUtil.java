package com.tf.calc.view.pivot;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableModel;

/**
 * Field lookups of the pivot views.
 */
public class PivotFieldUtil {
    /** @return true when items of the field at index of the table are filtered out */
    public static boolean isFiltered(PivotTableModel model, int index) {
        return ((PivotTable) model).isFieldFiltered(index);
    }
}
