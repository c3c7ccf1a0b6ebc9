package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the grand total from the pivot table.
 */
public class PivotTableRemoveGrandAction extends CalcAction {
    public static final PivotTableRemoveGrandAction INSTANCE = new PivotTableRemoveGrandAction();

    /** The action under the name the pivot context menu gives it. */
    public static final PivotTableRemoveGrandAction ACTION = INSTANCE;

    private PivotTableRemoveGrandAction() {
        super("PivotTableRemoveGrand", "ID_MENU_PIVOT_TABLE_REMOVE_GRAND");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
