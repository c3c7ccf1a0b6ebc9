/*
 * Expands an outline group by calling DataHideDetailAction.detail with hide false. That method
 * finds the innermost collapsed group at the active cell and reports when there is none.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Expands the outline group of the active cell.
 */
public class DataShowDetailAction extends CalcAction {
    public static final DataShowDetailAction INSTANCE = new DataShowDetailAction();

    private DataShowDetailAction() {
        super("data/filter/group and outline/show detail", "ID_MENU_DATA_SHOW_DETAIL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        DataHideDetailAction.detail(view, false);
    }
}
