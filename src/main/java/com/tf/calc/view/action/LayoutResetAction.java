/*
 * The PivotAction callback resets each field to layout index 2, with labels not repeated and
 * subtotals on. It then switches grand totals on and returns true in every case.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;

/**
 * Puts the layout of the pivot table back to its default.
 */
public class LayoutResetAction extends PivotAction {
    public static final LayoutResetAction INSTANCE = new LayoutResetAction();

    private LayoutResetAction() {
        super("PivotLayoutReset", "ID_MENU_PIVOT_LAYOUT_RESET", c -> {
            for (int i = 0; i < c.table().getFieldCount(); i++) {
                c.table().getField(i).setLayoutIndex(2);
                c.table().getField(i).setRepeatLabels(false);
                c.table().getField(i).setSubtotals(true);
            }
            c.table().setOption(PivotTable.GRAND_TOTALS, true);
            return true;
        });
    }
}
