/*
 * Action for the View menu itself, keyed "view". It defines no perform, unlike the "view/..."
 * items.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The View menu.
 */
public class ViewMenuAction extends CalcAction {
    public static final ViewMenuAction INSTANCE = new ViewMenuAction();

    private ViewMenuAction() {
        super("view", "ID_MENU_VIEW_MENU");
    }
}
