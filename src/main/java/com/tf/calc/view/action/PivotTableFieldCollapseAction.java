package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Collapses every item of the pivot field.
 */
public class PivotTableFieldCollapseAction extends CalcAction {
    public static final PivotTableFieldCollapseAction INSTANCE = new PivotTableFieldCollapseAction();

    private PivotTableFieldCollapseAction() {
        super("PivotTableFieldCollapse", "ID_MENU_PIVOT_TABLE_FIELD_COLLAPSE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
