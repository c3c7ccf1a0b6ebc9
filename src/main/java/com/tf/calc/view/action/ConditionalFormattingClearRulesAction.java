/*
 * Singleton submenu action that groups the clear-rules entries below conditional formatting. Like
 * its parent menu, it overrides nothing and holds only the path and resource key it passes up.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * The Clear Rules menu of conditional formatting.
 */
public class ConditionalFormattingClearRulesAction extends CalcAction {
    public static final ConditionalFormattingClearRulesAction INSTANCE = new ConditionalFormattingClearRulesAction();

    private ConditionalFormattingClearRulesAction() {
        super("format/conditional formatting/clear rules", "ID_MENU_CONDITIONAL_FORMATTING_CLEAR_RULES");
    }
}
