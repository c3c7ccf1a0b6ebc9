package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Expands every item of the pivot field.
 */
public class PivotTableFieldExpandAction extends CalcAction {
    public static final PivotTableFieldExpandAction INSTANCE = new PivotTableFieldExpandAction();

    private PivotTableFieldExpandAction() {
        super("PivotTableFieldExpand", "ID_MENU_PIVOT_TABLE_FIELD_EXPAND");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
