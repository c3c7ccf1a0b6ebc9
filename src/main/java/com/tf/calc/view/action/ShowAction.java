package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the hidden items of the pivot field.
 */
public class ShowAction extends CalcAction {
    public static final ShowAction INSTANCE = new ShowAction();

    private ShowAction() {
        super("PivotShowItems", "ID_MENU_PIVOT_SHOW_ITEMS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
