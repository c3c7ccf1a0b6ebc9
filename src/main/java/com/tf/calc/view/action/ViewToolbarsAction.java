/*
 * Action for the Toolbars submenu, keyed "view/toolbars". It defines no perform, unlike the
 * toolbar toggles.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Toolbars menu.
 */
public class ViewToolbarsAction extends CalcAction {
    public static final ViewToolbarsAction INSTANCE = new ViewToolbarsAction();

    private ViewToolbarsAction() {
        super("view/toolbars", "ID_MENU_VIEW_TOOLBARS");
    }
}
