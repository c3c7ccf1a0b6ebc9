package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Adds a conditional formatting rule to the selected cells.
 */
public class ConditionalFormattingNewRuleAction extends CalcAction {
    public static final ConditionalFormattingNewRuleAction INSTANCE = new ConditionalFormattingNewRuleAction();

    private ConditionalFormattingNewRuleAction() {
        super("format/conditional formatting/new rule", "ID_MENU_CONDITIONAL_FORMATTING_NEW_RULE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
