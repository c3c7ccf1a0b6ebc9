package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the selection in ascending order.
 */
public class SortAscendingAction extends CalcAction {
    public static final SortAscendingAction INSTANCE = new SortAscendingAction();

    private SortAscendingAction() {
        super("SortAscendingAction", "ID_MENU_SORT_ASCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
