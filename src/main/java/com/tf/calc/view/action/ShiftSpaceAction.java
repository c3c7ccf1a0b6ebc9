/*
 * Extends the selection to whole rows by calling selectWhole(true), the same call RowsAction
 * makes.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects the whole rows of the selection (Shift+Space).
 */
public class ShiftSpaceAction extends CalcAction {
    public static final ShiftSpaceAction INSTANCE = new ShiftSpaceAction();

    private ShiftSpaceAction() {
        super("ShiftSpaceAction", "ID_MENU_SHIFT_SPACE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getSelectionHandler().selectWhole(true);
    }
}
