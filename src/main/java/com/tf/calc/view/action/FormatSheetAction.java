/*
 * Declares the Sheet menu entry by its command name and label key, overriding no behaviour.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Sheet menu.
 */
public class FormatSheetAction extends CalcAction {
    public static final FormatSheetAction INSTANCE = new FormatSheetAction();

    private FormatSheetAction() {
        super("format/sheet", "ID_MENU_FORMAT_SHEET");
    }
}
