package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the page break at the active cell.
 */
public class RemovePageBreakAction extends CalcAction {
    public static final RemovePageBreakAction INSTANCE = new RemovePageBreakAction();

    private RemovePageBreakAction() {
        super("insert/RemovePageBreak", "ID_MENU_REMOVE_PAGE_BREAK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
