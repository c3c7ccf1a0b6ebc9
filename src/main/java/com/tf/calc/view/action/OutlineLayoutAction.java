package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows the pivot table in outline form.
 */
public class OutlineLayoutAction extends CalcAction {
    public static final OutlineLayoutAction INSTANCE = new OutlineLayoutAction();

    private OutlineLayoutAction() {
        super("PivotOutlineLayout", "ID_MENU_PIVOT_OUTLINE_LAYOUT");
    }

    // TODO(pivot): perform
}
