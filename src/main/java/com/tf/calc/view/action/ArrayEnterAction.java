package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters the edited formula as an array formula over the selection.
 */
public class ArrayEnterAction extends CalcAction {
    public static final ArrayEnterAction INSTANCE = new ArrayEnterAction();

    private ArrayEnterAction() {
        super("ArrayEnterAction", "ID_MENU_ARRAY_ENTER");
    }

    /**
     * Commits the edited formula as an array formula over the active range.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            view.commitEdit(new com.tf.calc.view.event.CommitEvent(view, view.getActiveSheetView().getCellEditor().getText(), true, true));
        }
    }
}
