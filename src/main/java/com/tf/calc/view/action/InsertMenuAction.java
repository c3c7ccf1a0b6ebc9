package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Insert menu.
 */
public class InsertMenuAction extends CalcAction {
    public static final InsertMenuAction INSTANCE = new InsertMenuAction();

    /** The Insert menu under the name the row and column updater gives it. */
    public static final InsertMenuAction DEFAULT_INSTANCE = INSTANCE;

    private InsertMenuAction() {
        super("insert", "ID_MENU_INSERT_MENU");
    }
}
