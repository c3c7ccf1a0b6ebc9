package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the pivot table in outline form.
 */
public class OutlineLayoutAction extends CalcAction {
    public static final OutlineLayoutAction INSTANCE = new OutlineLayoutAction();

    private OutlineLayoutAction() {
        super("PivotOutlineLayout", "ID_MENU_PIVOT_OUTLINE_LAYOUT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
