/*
 * Action for the Protection submenu, keyed "tools/protect". It defines no perform, and the protect
 * and unprotect sheet actions use keys under that path.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Protection menu.
 */
public class ToolsProtectAction extends CalcAction {
    public static final ToolsProtectAction INSTANCE = new ToolsProtectAction();

    private ToolsProtectAction() {
        super("tools/protect", "ID_MENU_TOOLS_PROTECT");
    }
}
