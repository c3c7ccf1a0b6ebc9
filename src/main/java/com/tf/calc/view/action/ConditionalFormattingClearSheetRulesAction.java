/*
 * Empties the whole conditional rule list of the active sheet, whatever the selection, then marks
 * the view modified and repaints it.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the conditional formatting rules of the sheet.
 */
public class ConditionalFormattingClearSheetRulesAction extends CalcAction {
    public static final ConditionalFormattingClearSheetRulesAction INSTANCE = new ConditionalFormattingClearSheetRulesAction();

    private ConditionalFormattingClearSheetRulesAction() {
        super("format/conditional formatting/clear rules/sheet", "ID_MENU_CONDITIONAL_FORMATTING_CLEAR_SHEET_RULES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().getConditionalRules().clear();
        // The view is marked modified even when the list was already empty.
        view.markModified();
        view.repaint();
    }
}
