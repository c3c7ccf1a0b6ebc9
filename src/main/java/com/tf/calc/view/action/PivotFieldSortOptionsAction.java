package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.view.util.CalcViewUtil;

/**
 * Opens the sort options of the pivot field.
 */
public class PivotFieldSortOptionsAction extends PivotAction {
    public static final PivotFieldSortOptionsAction INSTANCE = new PivotFieldSortOptionsAction();

    private PivotFieldSortOptionsAction() {
        super("PivotField Sort Options", "ID_MENU_PIVOT_FIELD_SORT_OPTIONS", c -> sort(c.field()));
    }

    /** Asks how to sort the items of the field: by name or by the values of the first data field. */
    static boolean sort(PivotField f) {
        int c = f == null ? -1 : CalcViewUtil.askChoice("ID_MENU_PIVOT_FIELD_SORT_OPTIONS", new String[] { "ID_MENU_PIVOT_SORT_ASCENDING",
            "ID_MENU_PIVOT_SORT_DESCENDING", "ID_PIVOT_SORT_VALUES_ASCENDING", "ID_PIVOT_SORT_VALUES_DESCENDING" }, f.isDescending() ? 1 : 0);
        if (c >= 0) {
            f.setSort(c < 2 ? -1 : 0, c % 2 == 1);
        }
        return c >= 0;
    }
}
