/*
 * Action for the Options submenu, keyed "tools/options menu". It defines no perform, unlike the
 * "tools/options" action that opens the dialog.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Options menu.
 */
public class ToolsOptionsMenuAction extends CalcAction {
    public static final ToolsOptionsMenuAction INSTANCE = new ToolsOptionsMenuAction();

    private ToolsOptionsMenuAction() {
        super("tools/options menu", "ID_MENU_TOOLS_OPTIONS_MENU");
    }
}
