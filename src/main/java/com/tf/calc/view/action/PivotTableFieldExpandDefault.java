/*
 * Does the same as the field expand action, clearing the collapsed items of the cell's field, and
 * shares its command name, but uses its own label key.
 */
package com.tf.calc.view.action;

/**
 * Expands every item of the pivot field, the default choice.
 */
public class PivotTableFieldExpandDefault extends PivotAction {
    public static final PivotTableFieldExpandDefault INSTANCE = new PivotTableFieldExpandDefault();

    private PivotTableFieldExpandDefault() {
        super("PivotTableFieldExpand", "ID_MENU_PIVOT_TABLE_FIELD_EXPAND_DEFAULT", c -> {
            if (c.field() != null) {
                c.field().getCollapsedItems().clear();
            }
            return c.field() != null;
        });
    }
}
