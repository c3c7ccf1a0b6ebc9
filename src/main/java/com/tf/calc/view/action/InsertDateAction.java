package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Enters today's date into the active cell.
 */
public class InsertDateAction extends CalcAction {
    public static final InsertDateAction INSTANCE = new InsertDateAction();

    private InsertDateAction() {
        super("InsertDateAction", "ID_MENU_INSERT_DATE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
