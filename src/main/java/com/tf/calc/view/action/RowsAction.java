/*
 * Extends the selection to whole rows by calling selectWhole(true), the same call ShiftSpaceAction
 * makes.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Acts on the whole rows of the selection.
 */
public class RowsAction extends CalcAction {
    public static final RowsAction INSTANCE = new RowsAction();

    private RowsAction() {
        super("RowsAction", "ID_MENU_ROWS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getSelectionHandler().selectWhole(true);
    }
}
