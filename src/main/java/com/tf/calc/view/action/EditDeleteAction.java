/*
 * Edit menu Delete does nothing of its own: it runs DeleteCellAction's perform with the same view
 * and event, so both entries behave alike.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected cells, rows or columns.
 */
public class EditDeleteAction extends CalcAction {
    public static final EditDeleteAction INSTANCE = new EditDeleteAction();

    private EditDeleteAction() {
        super("edit/delete", "ID_MENU_EDIT_DELETE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        DeleteCellAction.INSTANCE.perform(view, e);
    }
}
