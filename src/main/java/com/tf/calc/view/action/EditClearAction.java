/*
 * Names the Clear submenu by its path and resource key; it overrides no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Clear menu.
 */
public class EditClearAction extends CalcAction {
    public static final EditClearAction INSTANCE = new EditClearAction();

    private EditClearAction() {
        super("edit/clear", "ID_MENU_EDIT_CLEAR");
    }
}
