/*
 * Fills the active range rightward through EditFillDownAction.fill with rows 0 and cols 1; fill
 * down passes 1 and 0 and fill left passes 0 and -1, each as one undo step.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Fills the selection right from its leftmost column.
 */
public class EditFillRightAction extends CalcAction {
    public static final EditFillRightAction INSTANCE = new EditFillRightAction();

    private EditFillRightAction() {
        super("edit/fill/right", "ID_MENU_EDIT_FILL_RIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        EditFillDownAction.fill(view, 0, 1);
    }
}
