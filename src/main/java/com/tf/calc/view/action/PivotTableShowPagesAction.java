package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a sheet for each page field item.
 */
public class PivotTableShowPagesAction extends CalcAction {
    public static final PivotTableShowPagesAction INSTANCE = new PivotTableShowPagesAction();

    private PivotTableShowPagesAction() {
        super("PivotTableShowPages", "ID_MENU_PIVOT_TABLE_SHOW_PAGES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
