/*
 * Toggle for the table's ENABLE_SELECTION option; the second lambda gives the checked state that
 * updateAll shows for the table of the active cell.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Toggles structured selection in the pivot table.
 */
public class PivotTableEnableSelectionAction extends PivotAction {
    public static final PivotTableEnableSelectionAction INSTANCE = new PivotTableEnableSelectionAction();

    private PivotTableEnableSelectionAction() {
        super("PivotTableEnableSelection", "ID_MENU_PIVOT_TABLE_ENABLE_SELECTION", null, c -> toggle(c, PivotTable.ENABLE_SELECTION),
                t -> t.getOption(PivotTable.ENABLE_SELECTION));
    }
}
