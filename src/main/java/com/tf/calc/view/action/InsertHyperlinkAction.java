package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts or edits a hyperlink on the active cell, from the toolbar.
 */
public class InsertHyperlinkAction extends CalcAction {
    public static final InsertHyperlinkAction INSTANCE = new InsertHyperlinkAction();

    private InsertHyperlinkAction() {
        super("InsertHyperLink", "ID_MENU_INSERT_HYPERLINK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
