/*
 * Shows the pivot field's hidden items again by emptying its hidden-item list.
 */
package com.tf.calc.view.action;

/**
 * Shows the hidden items of the pivot field.
 */
public class ShowAction extends PivotAction {
    public static final ShowAction INSTANCE = new ShowAction();

    private ShowAction() {
        super("PivotShowItems", "ID_MENU_PIVOT_SHOW_ITEMS", c -> {
            // With no field, or no hidden items, nothing changes and the lambda returns false.
            boolean any = c.field() != null && !c.field().getHiddenItems().isEmpty();
            if (any) {
                c.field().getHiddenItems().clear();
            }
            return any;
        });
    }
}
