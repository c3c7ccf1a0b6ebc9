package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles structured selection in the pivot table.
 */
public class PivotTableEnableSelectionAction extends CalcAction {
    public static final PivotTableEnableSelectionAction INSTANCE = new PivotTableEnableSelectionAction();

    private PivotTableEnableSelectionAction() {
        super("PivotTableEnableSelection", "ID_MENU_PIVOT_TABLE_ENABLE_SELECTION");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
