/*
 * A singleton action that widens the selection of the active spreadsheet view to whole columns
 * through the view's selection handler.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects the whole columns of the selection.
 */
public class ColSelectAction extends CalcAction {
    public static final ColSelectAction INSTANCE = new ColSelectAction();

    private ColSelectAction() {
        super("ColSelectAction", "ID_MENU_COL_SELECT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // False asks for whole columns; RowSelectAction passes true to get whole rows.
        view.getSelectionHandler().selectWhole(false);
    }
}
