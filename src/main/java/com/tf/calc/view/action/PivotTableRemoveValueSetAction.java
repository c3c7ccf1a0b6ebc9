package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the values field from the pivot table.
 */
public class PivotTableRemoveValueSetAction extends CalcAction {
    public static final PivotTableRemoveValueSetAction INSTANCE = new PivotTableRemoveValueSetAction();

    private PivotTableRemoveValueSetAction() {
        super("PivotTableRemoveValueSet", "ID_MENU_PIVOT_TABLE_REMOVE_VALUE_SET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
