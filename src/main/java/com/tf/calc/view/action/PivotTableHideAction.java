package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the selected pivot item.
 */
public class PivotTableHideAction extends CalcAction {
    public static final PivotTableHideAction INSTANCE = new PivotTableHideAction();

    private PivotTableHideAction() {
        super("PivotTableHideAction", "ID_MENU_PIVOT_TABLE_HIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
