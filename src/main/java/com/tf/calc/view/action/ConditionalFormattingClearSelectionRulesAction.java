package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the conditional formatting rules of the selected cells.
 */
public class ConditionalFormattingClearSelectionRulesAction extends CalcAction {
    public static final ConditionalFormattingClearSelectionRulesAction INSTANCE = new ConditionalFormattingClearSelectionRulesAction();

    private ConditionalFormattingClearSelectionRulesAction() {
        super("format/conditional formatting/clear rules/selection", "ID_MENU_CONDITIONAL_FORMATTING_CLEAR_SELECTION_RULES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
