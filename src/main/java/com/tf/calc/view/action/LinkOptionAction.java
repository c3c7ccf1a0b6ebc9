package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The options of the hyperlink of the active cell.
 */
public class LinkOptionAction extends CalcAction {
    public static final LinkOptionAction INSTANCE = new LinkOptionAction();

    private LinkOptionAction() {
        super("LinkOptionAction", "ID_MENU_LINK_OPTION");
    }

    // TODO(commands): perform
}
