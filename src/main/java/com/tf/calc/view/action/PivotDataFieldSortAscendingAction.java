package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the pivot field by the data field, ascending.
 */
public class PivotDataFieldSortAscendingAction extends CalcAction {
    public static final PivotDataFieldSortAscendingAction INSTANCE = new PivotDataFieldSortAscendingAction();

    private PivotDataFieldSortAscendingAction() {
        super("SortAscendingAction", "ID_MENU_PIVOT_DATA_FIELD_SORT_ASCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
