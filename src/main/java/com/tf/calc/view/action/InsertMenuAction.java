package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Insert menu.
 */
public class InsertMenuAction extends CalcAction {
    public static final InsertMenuAction INSTANCE = new InsertMenuAction();

    private InsertMenuAction() {
        super("insert", "ID_MENU_INSERT_MENU");
    }
}
