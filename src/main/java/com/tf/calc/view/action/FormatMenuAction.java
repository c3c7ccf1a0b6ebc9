/*
 * Declares the top-level Format menu entry. It holds only a command key and a resource id.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Format menu.
 */
public class FormatMenuAction extends CalcAction {
    public static final FormatMenuAction INSTANCE = new FormatMenuAction();

    private FormatMenuAction() {
        super("format", "ID_MENU_FORMAT_MENU");
    }
}
