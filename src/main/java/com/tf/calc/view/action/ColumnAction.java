/*
 * Passes the whole-column selection straight to the view's selection handler.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Acts on the whole columns of the selection.
 */
public class ColumnAction extends CalcAction {
    public static final ColumnAction INSTANCE = new ColumnAction();

    private ColumnAction() {
        super("ColumnAction", "ID_MENU_COLUMN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // This action sets no undo entry and no modified flag.
        view.getSelectionHandler().selectWhole(false);
    }
}
