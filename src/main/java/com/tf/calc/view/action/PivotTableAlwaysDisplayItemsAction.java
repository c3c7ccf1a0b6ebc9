package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Toggles showing the items of the pivot table before data is added.
 */
public class PivotTableAlwaysDisplayItemsAction extends PivotAction {
    public static final PivotTableAlwaysDisplayItemsAction INSTANCE = new PivotTableAlwaysDisplayItemsAction();

    private PivotTableAlwaysDisplayItemsAction() {
        super("PivotTableAlwaysDisplayItems", "ID_MENU_PIVOT_TABLE_ALWAYS_DISPLAY_ITEMS", null, c -> toggle(c, PivotTable.ALWAYS_DISPLAY),
                t -> t.getOption(PivotTable.ALWAYS_DISPLAY));
    }
}
