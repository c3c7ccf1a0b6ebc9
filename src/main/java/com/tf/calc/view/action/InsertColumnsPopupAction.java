/*
 * Does the same as InsertColumnsAction from the column header menu: mode 3 inserts as many whole
 * columns as the active range spans, at its first column, with no dialog.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts columns before the selection, from the column header menu.
 */
public class InsertColumnsPopupAction extends CalcAction {
    public static final InsertColumnsPopupAction INSTANCE = new InsertColumnsPopupAction();

    private InsertColumnsPopupAction() {
        super("insert/columns(popup)", "ID_MENU_INSERT_COLUMNS_POPUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, true, 3);
    }
}
