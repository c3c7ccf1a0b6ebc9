package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Sort dialog for the selection.
 */
public class DataSortAction extends CalcAction {
    public static final DataSortAction INSTANCE = new DataSortAction();

    private DataSortAction() {
        super("data/sort", "ID_MENU_DATA_SORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
