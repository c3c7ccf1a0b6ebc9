package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the pivot table in tabular form.
 */
public class TabularLayoutAction extends CalcAction {
    public static final TabularLayoutAction INSTANCE = new TabularLayoutAction();

    private TabularLayoutAction() {
        super("PivotTabularLayout", "ID_MENU_PIVOT_TABULAR_LAYOUT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
