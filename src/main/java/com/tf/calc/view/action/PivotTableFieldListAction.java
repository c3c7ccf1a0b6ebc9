/*
 * Toggles the pivot field list: it reads whether the list is visible and asks
 * PivotTableShowFieldListAction for the opposite.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the pivot field list.
 */
public class PivotTableFieldListAction extends CalcAction {
    public static final PivotTableFieldListAction INSTANCE = new PivotTableFieldListAction();

    private PivotTableFieldListAction() {
        super("PivotTableFieldList", "ID_MENU_PIVOT_TABLE_FIELD_LIST");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // As a plain CalcAction it is not in PivotAction's list, so updateAll never enables or
        // disables it.
        PivotTableShowFieldListAction.show(view, !view.getPivotFieldList().isVisible());
    }
}
