/*
 * A singleton action that widens the selection of the active spreadsheet view to whole rows
 * through the view's selection handler.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects the whole rows of the selection.
 */
public class RowSelectAction extends CalcAction {
    public static final RowSelectAction INSTANCE = new RowSelectAction();

    private RowSelectAction() {
        super("RowSelectAction", "ID_MENU_ROW_SELECT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // True asks for whole rows; ColSelectAction passes false to get whole columns.
        view.getSelectionHandler().selectWhole(true);
    }
}
