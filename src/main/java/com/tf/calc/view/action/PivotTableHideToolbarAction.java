/*
 * Hides the pivot table toolbar by calling PivotToolbarAction.show with false; as a plain
 * CalcAction, it is outside the set that updateAll enables.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the pivot table toolbar.
 */
public class PivotTableHideToolbarAction extends CalcAction {
    public static final PivotTableHideToolbarAction INSTANCE = new PivotTableHideToolbarAction();

    private PivotTableHideToolbarAction() {
        super("PivotTableHideToolbar", "ID_MENU_PIVOT_TABLE_HIDE_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PivotToolbarAction.show(view, false);
    }
}
