package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the sort options of the pivot field.
 */
public class PivotFieldSortOptionsAction extends CalcAction {
    public static final PivotFieldSortOptionsAction INSTANCE = new PivotFieldSortOptionsAction();

    private PivotFieldSortOptionsAction() {
        super("PivotField Sort Options", "ID_MENU_PIVOT_FIELD_SORT_OPTIONS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
