/*
 * Deletes each conditional formatting rule of the active sheet whose range meets any range of the
 * current selection, then marks the view modified and repaints it.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.stream.IntStream;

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
        SheetSelection sel = view.getActiveSheet().getSelection();
        // A rule is dropped as soon as intersects holds for one selected range, so it need not lie
        // wholly inside the selection. With zero ranges, anyMatch is false and every rule stays.
        view.getActiveSheet().getConditionalRules().removeIf(
                rule -> IntStream.range(0, sel.getRangeCount()).anyMatch(i -> sel.getRange(i).intersects(rule.getRange())));
        view.markModified();
        view.repaint();
    }
}
