/*
 * Backspace handling: outside a formula edit it starts editing the active cell of the active sheet
 * view with empty text, and during a formula edit it does nothing.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the active cell and starts editing it (Backspace).
 */
public class DeletePreviousCharAction extends CalcAction {
    /**
     * The only instance, as the constructor is private.
     */
    public static final DeletePreviousCharAction INSTANCE = new DeletePreviousCharAction();

    private DeletePreviousCharAction() {
        super("DeletePreviousCharAction", "ID_MENU_DELETE_PREVIOUS_CHAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (!view.isFormulaEditing()) {
            view.beginCellEdit(view.getActiveSheetView(), "");
        }
    }
}
