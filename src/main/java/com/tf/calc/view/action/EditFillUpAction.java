/*
 * Fills the active range upward through EditFillDownAction.fill with rows -1 and cols 0, the
 * negative sign picking the bottom row as source, in one undo step.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection up from its bottom row.
 */
public class EditFillUpAction extends CalcAction {
    public static final EditFillUpAction INSTANCE = new EditFillUpAction();

    private EditFillUpAction() {
        super("edit/fill/up", "ID_MENU_EDIT_FILL_UP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        EditFillDownAction.fill(view, -1, 0);
    }
}
