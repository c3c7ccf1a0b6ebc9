package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the conditional formatting rules manager.
 */
public class ConditionalFormattingManageRulesAction extends CalcAction {
    public static final ConditionalFormattingManageRulesAction INSTANCE = new ConditionalFormattingManageRulesAction();

    private ConditionalFormattingManageRulesAction() {
        super("format/conditional formatting/manage rules", "ID_MENU_CONDITIONAL_FORMATTING_MANAGE_RULES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
