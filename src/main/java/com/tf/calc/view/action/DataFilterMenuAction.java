/*
 * Singleton action for the Filter menu. It overrides nothing and holds only its path and key.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Filter menu.
 */
public class DataFilterMenuAction extends CalcAction {
    public static final DataFilterMenuAction INSTANCE = new DataFilterMenuAction();

    private DataFilterMenuAction() {
        super("data/filter menu", "ID_MENU_DATA_FILTER_MENU");
    }
}
