/*
 * Singleton pivot action that hands 0 to layout when run, and whose second callback tests whether
 * field 0 of the table already has layout index 0.
 */
package com.tf.calc.view.action;

/**
 * Shows the pivot table in compact form.
 */
public class CompactLayoutAction extends PivotAction {
    public static final CompactLayoutAction INSTANCE = new CompactLayoutAction();

    private CompactLayoutAction() {
        super("PivotCompactLayout", "ID_MENU_PIVOT_COMPACT_LAYOUT", null, c -> layout(c, 0),
                t -> t.getField(0).getLayoutIndex() == 0);
    }
}
