package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Removes the grand total from the pivot table.
 */
public class PivotTableRemoveGrandAction extends PivotAction {
    public static final PivotTableRemoveGrandAction INSTANCE = new PivotTableRemoveGrandAction();

    /** The action under the name the pivot context menu gives it. */
    public static final PivotTableRemoveGrandAction ACTION = INSTANCE;

    private PivotTableRemoveGrandAction() {
        super("PivotTableRemoveGrand", "ID_MENU_PIVOT_TABLE_REMOVE_GRAND", c -> {
            c.table().setOption(PivotTable.GRAND_TOTALS, false);
            return true;
        });
    }
}
