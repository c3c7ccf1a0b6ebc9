/*
 * Turns subtotals on or off for every field of the pivot table at once. Field 0 alone decides the
 * new state.
 */
package com.tf.calc.view.action;

/**
 * Toggles the subtotals of the pivot field.
 */
public class PivotTableSubtotalsAction extends PivotAction {
    public static final PivotTableSubtotalsAction INSTANCE = new PivotTableSubtotalsAction();

    private PivotTableSubtotalsAction() {
        super("PivotTableSubtotals", "ID_MENU_PIVOT_TABLE_SUBTOTALS", null, c -> {
            // The new state is the opposite of field 0's flag. For example, if field 0 is on and
            // field 1 is off, both end up off. The table needs at least one field.
            boolean on = !c.table().getField(0).isSubtotals();
            for (int i = 0; i < c.table().getFieldCount(); i++) {
                c.table().getField(i).setSubtotals(on);
            }
            return true;
        }, t -> t.getField(0).isSubtotals());
    }
}
