package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Expands or collapses the pivot item.
 */
public class PivotTableExpandCollapseAction extends CalcAction {
    public static final PivotTableExpandCollapseAction INSTANCE = new PivotTableExpandCollapseAction();

    private PivotTableExpandCollapseAction() {
        super("PivotTableExpandCollapse", "ID_MENU_PIVOT_TABLE_EXPAND_COLLAPSE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
