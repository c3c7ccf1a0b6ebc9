package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Expands every item of the pivot field, the default choice.
 */
public class PivotTableFieldExpandDefault extends CalcAction {
    public static final PivotTableFieldExpandDefault INSTANCE = new PivotTableFieldExpandDefault();

    private PivotTableFieldExpandDefault() {
        super("PivotTableFieldExpand", "ID_MENU_PIVOT_TABLE_FIELD_EXPAND_DEFAULT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
