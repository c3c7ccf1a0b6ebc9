package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows the pivot table in compact form.
 */
public class CompactLayoutAction extends CalcAction {
    public static final CompactLayoutAction INSTANCE = new CompactLayoutAction();

    private CompactLayoutAction() {
        super("PivotCompactLayout", "ID_MENU_PIVOT_COMPACT_LAYOUT");
    }

    // TODO(pivot): perform
}
