/*
 * Pivot action built with a command that applies layout 2 and a predicate that holds when field 0
 * has layout index 2.
 */
package com.tf.calc.view.action;

/**
 * Shows the pivot table in tabular form.
 */
public class TabularLayoutAction extends PivotAction {
    public static final TabularLayoutAction INSTANCE = new TabularLayoutAction();

    private TabularLayoutAction() {
        super("PivotTabularLayout", "ID_MENU_PIVOT_TABULAR_LAYOUT", null, c -> layout(c, 2),
                t -> t.getField(0).getLayoutIndex() == 2);
    }
}
