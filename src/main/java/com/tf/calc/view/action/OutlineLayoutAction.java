/*
 * Hands PivotAction the shared layout helper with index 1. The selected state is checked only on
 * field 0's layout index.
 */
package com.tf.calc.view.action;

/**
 * Shows the pivot table in outline form.
 */
public class OutlineLayoutAction extends PivotAction {
    public static final OutlineLayoutAction INSTANCE = new OutlineLayoutAction();

    private OutlineLayoutAction() {
        super("PivotOutlineLayout", "ID_MENU_PIVOT_OUTLINE_LAYOUT", null, c -> layout(c, 1),
                t -> t.getField(0).getLayoutIndex() == 1);
    }
}
