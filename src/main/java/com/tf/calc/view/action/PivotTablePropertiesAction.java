package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the properties of the active pivot table.
 */
public class PivotTablePropertiesAction extends CalcAction {
    public static final PivotTablePropertiesAction INSTANCE = new PivotTablePropertiesAction();

    private PivotTablePropertiesAction() {
        super("data/pivottable/properties", "ID_MENU_PIVOT_TABLE_PROPERTIES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
