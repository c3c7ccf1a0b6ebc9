/*
 * Pivot action that sorts the innermost axis field in ascending order by the values of the cell's
 * data field.
 */
package com.tf.calc.view.action;

import java.util.List;

/**
 * Sorts the pivot field by the data field, ascending.
 */
public class PivotDataFieldSortAscendingAction extends PivotAction {
    public static final PivotDataFieldSortAscendingAction INSTANCE = new PivotDataFieldSortAscendingAction();

    private PivotDataFieldSortAscendingAction() {
        super("PivotDataFieldSortAscending", "ID_MENU_PIVOT_DATA_FIELD_SORT_ASCENDING", c -> {
            // Row fields come first; the column fields are used only when there are no row fields,
            // and the last field in the list is sorted.
            List<Integer> a = c.table().getRowFields().getCount() > 0 ? c.table().getRowFields().getFields() : c.table().getColumnFields().getFields();
            if (a.isEmpty() || data(c) == null) {
                return false;
            }
            // False means ascending, and the index is the data field index of the cell's axis
            // item.
            c.table().getField(a.get(a.size() - 1)).setSort(c.at().getDataFieldIndex(), false);
            return true;
        });
    }
}
