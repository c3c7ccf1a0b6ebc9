/*
 * Collapses all items of the cell's field by adding every item to its collapsed items; with no
 * field, nothing changes.
 */
package com.tf.calc.view.action;

/**
 * Collapses every item of the pivot field.
 */
public class PivotTableFieldCollapseAction extends PivotAction {
    public static final PivotTableFieldCollapseAction INSTANCE = new PivotTableFieldCollapseAction();

    private PivotTableFieldCollapseAction() {
        super("PivotTableFieldCollapse", "ID_MENU_PIVOT_TABLE_FIELD_COLLAPSE", c -> {
            if (c.field() != null) {
                c.field().getCollapsedItems().addAll(c.field().getItems());
            }
            return c.field() != null;
        });
    }
}
