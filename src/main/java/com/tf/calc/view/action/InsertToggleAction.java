package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Switches the cell editor between insert and overwrite mode.
 */
public class InsertToggleAction extends CalcAction {
    public static final InsertToggleAction INSTANCE = new InsertToggleAction();

    private InsertToggleAction() {
        super("InsertToggleAction", "ID_MENU_INSERT_TOGGLE");
    }

    /**
     * While a cell is edited; committing goes back to insert mode.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            com.tf.calc.view.ui.text.CellTextPane pane = view.getActiveSheetView().getCellEditor().getTextPane();
            pane.setOverwrite(!pane.isOverwrite());
        }
    }
}
