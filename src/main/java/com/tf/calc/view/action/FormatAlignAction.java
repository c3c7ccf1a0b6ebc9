/*
 * Declares the Align submenu entry for objects. It holds only a command key and a resource id, and
 * adds no perform of its own.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Align menu of objects.
 */
public class FormatAlignAction extends CalcAction {
    public static final FormatAlignAction INSTANCE = new FormatAlignAction();

    private FormatAlignAction() {
        super("format/object/align", "ID_MENU_FORMAT_ALIGN");
    }
}
