package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles showing the items of the pivot table before data is added.
 */
public class PivotTableAlwaysDisplayItemsAction extends CalcAction {
    public static final PivotTableAlwaysDisplayItemsAction INSTANCE = new PivotTableAlwaysDisplayItemsAction();

    private PivotTableAlwaysDisplayItemsAction() {
        super("PivotTableAlwaysDisplayItems", "ID_MENU_PIVOT_TABLE_ALWAYS_DISPLAY_ITEMS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
