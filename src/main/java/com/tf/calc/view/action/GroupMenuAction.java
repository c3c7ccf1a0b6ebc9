package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Group menu of a pivot field.
 */
public class GroupMenuAction extends CalcAction {
    public static final GroupMenuAction INSTANCE = new GroupMenuAction();

    private GroupMenuAction() {
        super("pivot group menu", "ID_MENU_PIVOT_GROUP");
    }
}
