/*
 * Flips the collapsed state of the item at the active cell within its field.
 */
package com.tf.calc.view.action;

/**
 * Expands or collapses the pivot item.
 */
public class PivotTableExpandCollapseAction extends PivotAction {
    public static final PivotTableExpandCollapseAction INSTANCE = new PivotTableExpandCollapseAction();

    private PivotTableExpandCollapseAction() {
        super("PivotTableExpandCollapse", "ID_MENU_PIVOT_TABLE_EXPAND_COLLAPSE", c -> {
            // A cell with no field or no item index changes nothing.
            if (c.field() == null || c.at().getIndex() < 0) {
                return false;
            }
            Object item = c.field().getItems().get(c.at().getIndex());
            // remove returns false when the item was not collapsed, and then the item is added, so
            // one call toggles it.
            if (!c.field().getCollapsedItems().remove(item)) {
                c.field().getCollapsedItems().add(item);
            }
            return true;
        });
    }
}
