/*
 * Declares the Arrange submenu entry for selected shapes. It holds only a command key and a
 * resource id.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Arrange menu of the selected shapes.
 */
public class FormatObjectArrangeAction extends CalcAction {
    public static final FormatObjectArrangeAction INSTANCE = new FormatObjectArrangeAction();

    private FormatObjectArrangeAction() {
        super("format/object/arrange", "ID_MENU_FORMAT_OBJECT_ARRANGE");
    }
}
