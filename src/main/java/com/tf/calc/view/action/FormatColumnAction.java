/*
 * Declares the Column submenu entry. It holds only a command key and a resource id.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Column menu.
 */
public class FormatColumnAction extends CalcAction {
    public static final FormatColumnAction INSTANCE = new FormatColumnAction();

    private FormatColumnAction() {
        super("format/column/", "ID_MENU_FORMAT_COLUMN");
    }
}
