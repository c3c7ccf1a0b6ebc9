/*
 * Singleton submenu action for conditional formatting. It overrides nothing and holds only the
 * path and resource key it passes to CalcAction.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Conditional Formatting menu.
 */
public class ConditionalFormattingAction extends CalcAction {
    public static final ConditionalFormattingAction INSTANCE = new ConditionalFormattingAction();

    private ConditionalFormattingAction() {
        super("format/conditional formatting", "ID_MENU_CONDITIONAL_FORMATTING");
    }
}
