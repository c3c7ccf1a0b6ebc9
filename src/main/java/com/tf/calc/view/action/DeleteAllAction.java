/*
 * Deletes the selection without any dialog. It calls InsertCellsAction.shift with false and the
 * mode that modeOf derives from the view.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected cells, rows or columns without asking.
 */
public class DeleteAllAction extends CalcAction {
    public static final DeleteAllAction INSTANCE = new DeleteAllAction();

    private DeleteAllAction() {
        super("DeleteAllAction", "ID_MENU_DELETE_ALL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertCellsAction.shift(view, false, InsertCellsAction.modeOf(view));
    }
}
