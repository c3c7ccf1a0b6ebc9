/*
 * A second entry for the hyperlink command: it runs InsertHyperlinkAction's dialog, so editing,
 * replacing or removing a link behaves the same from either entry.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts or edits a hyperlink on the active cell.
 */
public class InsertHyperLinkAction extends CalcAction {
    public static final InsertHyperLinkAction INSTANCE = new InsertHyperLinkAction();

    private InsertHyperLinkAction() {
        super("InsertHyperLink", "ID_MENU_INSERT_HYPER_LINK");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertHyperlinkAction.INSTANCE.perform(view, e);
    }
}
