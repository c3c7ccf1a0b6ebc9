/*
 * Fills the active range leftward through EditFillDownAction.fill with rows 0 and cols -1, the
 * mirror of fill right's 0 and 1, as one undo step.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection left from its rightmost column.
 */
public class EditFillLeftAction extends CalcAction {
    public static final EditFillLeftAction INSTANCE = new EditFillLeftAction();

    private EditFillLeftAction() {
        super("edit/fill/left", "ID_MENU_EDIT_FILL_LEFT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        EditFillDownAction.fill(view, 0, -1);
    }
}
