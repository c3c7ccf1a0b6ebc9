package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the pivot table toolbar.
 */
public class PivotToolbarAction extends CalcAction {
    public static final PivotToolbarAction INSTANCE = new PivotToolbarAction();

    private PivotToolbarAction() {
        super("view/toolbars/pivot", "ID_MENU_PIVOT_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
