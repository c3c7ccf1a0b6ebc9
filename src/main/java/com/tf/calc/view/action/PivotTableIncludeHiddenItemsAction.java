package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles counting hidden items in the pivot totals.
 */
public class PivotTableIncludeHiddenItemsAction extends CalcAction {
    public static final PivotTableIncludeHiddenItemsAction INSTANCE = new PivotTableIncludeHiddenItemsAction();

    private PivotTableIncludeHiddenItemsAction() {
        super("PivotTableIncludeHiddenItems", "ID_MENU_PIVOT_TABLE_INCLUDE_HIDDEN_ITEMS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
