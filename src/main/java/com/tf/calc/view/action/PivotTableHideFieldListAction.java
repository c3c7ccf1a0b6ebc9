/*
 * Hides the pivot field list through PivotTableShowFieldListAction with false, whatever its state;
 * as a plain CalcAction, updateAll never enables or disables it.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the pivot field list.
 */
public class PivotTableHideFieldListAction extends CalcAction {
    public static final PivotTableHideFieldListAction INSTANCE = new PivotTableHideFieldListAction();

    private PivotTableHideFieldListAction() {
        super("PivotTableHideFieldList", "ID_MENU_PIVOT_TABLE_HIDE_FIELD_LIST");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PivotTableShowFieldListAction.show(view, false);
    }
}
