package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the selection in descending order.
 */
public class SortDescendingAction extends CalcAction {
    public static final SortDescendingAction INSTANCE = new SortDescendingAction();

    private SortDescendingAction() {
        super("SortDescendingAction", "ID_MENU_SORT_DESCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
