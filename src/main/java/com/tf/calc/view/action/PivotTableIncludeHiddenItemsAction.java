/*
 * Toggle for the table's INCLUDE_HIDDEN option; its check mark follows the option of the active
 * cell's table each time updateAll runs.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Toggles counting hidden items in the pivot totals.
 */
public class PivotTableIncludeHiddenItemsAction extends PivotAction {
    public static final PivotTableIncludeHiddenItemsAction INSTANCE = new PivotTableIncludeHiddenItemsAction();

    private PivotTableIncludeHiddenItemsAction() {
        super("PivotTableIncludeHiddenItems", "ID_MENU_PIVOT_TABLE_INCLUDE_HIDDEN_ITEMS", null, c -> toggle(c, PivotTable.INCLUDE_HIDDEN),
                t -> t.getOption(PivotTable.INCLUDE_HIDDEN));
    }
}
