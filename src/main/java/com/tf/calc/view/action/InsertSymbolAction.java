package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a symbol into the active cell.
 */
public class InsertSymbolAction extends CalcAction {
    public static final InsertSymbolAction INSTANCE = new InsertSymbolAction();

    private InsertSymbolAction() {
        super("insert/symbol", "ID_MENU_INSERT_SYMBOL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
