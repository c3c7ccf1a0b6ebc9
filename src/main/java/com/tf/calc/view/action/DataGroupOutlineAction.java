/*
 * Singleton action for the Group and Outline submenu. It holds only its path and resource key.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Group and Outline menu.
 */
public class DataGroupOutlineAction extends CalcAction {
    public static final DataGroupOutlineAction INSTANCE = new DataGroupOutlineAction();

    private DataGroupOutlineAction() {
        super("data/filter/group and outline", "ID_MENU_DATA_GROUP_OUTLINE");
    }
}
