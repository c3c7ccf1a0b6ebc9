/*
 * A singleton action that overrides nothing and only passes its key and resource id upward.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Row menu.
 */
public class FormatRowAction extends CalcAction {
    public static final FormatRowAction INSTANCE = new FormatRowAction();

    /**
     * Private, so INSTANCE stays the only instance of this class.
     */
    private FormatRowAction() {
        super("format/row", "ID_MENU_FORMAT_ROW");
    }
}
