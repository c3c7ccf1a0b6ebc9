/*
 * Singleton action for the top-level Data menu. It holds only its path and key.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Data menu.
 */
public class DataMenuAction extends CalcAction {
    public static final DataMenuAction INSTANCE = new DataMenuAction();

    private DataMenuAction() {
        super("data", "ID_MENU_DATA_MENU");
    }
}
