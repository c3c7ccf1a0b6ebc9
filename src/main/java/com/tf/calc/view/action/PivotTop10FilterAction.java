package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Filters the pivot field to its top items.
 */
public class PivotTop10FilterAction extends CalcAction {
    public static final PivotTop10FilterAction INSTANCE = new PivotTop10FilterAction();

    private PivotTop10FilterAction() {
        super("Top10 filter", "ID_MENU_PIVOT_TOP10_FILTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
