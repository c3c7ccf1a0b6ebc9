/*
 * Action for the Tools menu itself, keyed "tools". Unlike its items, it defines no perform of its
 * own.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Tools menu.
 */
public class ToolsMenuAction extends CalcAction {
    public static final ToolsMenuAction INSTANCE = new ToolsMenuAction();

    private ToolsMenuAction() {
        super("tools", "ID_MENU_TOOLS_MENU");
    }
}
