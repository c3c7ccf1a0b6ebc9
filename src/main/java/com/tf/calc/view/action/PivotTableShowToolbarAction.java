/*
 * Always shows the pivot toolbar through PivotToolbarAction.show; PivotToolbarAction's own perform
 * toggles it instead.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the pivot table toolbar.
 */
public class PivotTableShowToolbarAction extends CalcAction {
    public static final PivotTableShowToolbarAction INSTANCE = new PivotTableShowToolbarAction();

    private PivotTableShowToolbarAction() {
        super("PivotTableShowToolbar", "ID_MENU_PIVOT_TABLE_SHOW_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PivotToolbarAction.show(view, true);
    }
}
