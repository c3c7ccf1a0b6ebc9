package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * The options of the hyperlink of the active cell: its text, its address and its removal, as
 * the hyperlink dialog offers them.
 */
public class LinkOptionAction extends CalcAction {
    public static final LinkOptionAction INSTANCE = new LinkOptionAction();

    private LinkOptionAction() {
        super("LinkOptionAction", "ID_MENU_LINK_OPTION");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertHyperlinkAction.INSTANCE.actionPerformed(e);
    }
}
