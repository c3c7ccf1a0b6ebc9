package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the field from the pivot table.
 */
public class PivotTableRemoveAction extends CalcAction {
    public static final PivotTableRemoveAction INSTANCE = new PivotTableRemoveAction();

    private PivotTableRemoveAction() {
        super("PivotTableRemove", "ID_MENU_PIVOT_TABLE_REMOVE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
