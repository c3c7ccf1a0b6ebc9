/*
 * Names the Fill submenu by its path and resource key; it overrides no perform.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Fill menu.
 */
public class EditFillAction extends CalcAction {
    public static final EditFillAction INSTANCE = new EditFillAction();

    private EditFillAction() {
        super("edit/fill", "ID_MENU_EDIT_FILL");
    }
}
