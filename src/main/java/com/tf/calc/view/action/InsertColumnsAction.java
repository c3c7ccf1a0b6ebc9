/*
 * Inserts entire columns, as many as the active range is wide, at its first column: columns C to E
 * selected insert three there. Nothing happens without an active range.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts columns before the selection.
 */
public class InsertColumnsAction extends CalcAction {
    public static final InsertColumnsAction INSTANCE = new InsertColumnsAction();

    private InsertColumnsAction() {
        super("insert/columns", "ID_MENU_INSERT_COLUMNS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, true, 3);
    }
}
