/*
 * Shows the rules of the active sheet in a list dialog whose buttons are Delete and Close. Each
 * Delete removes the chosen rule from the sheet's list and opens the dialog again with the rebuilt
 * list, until the user closes it or deletes with nothing selected.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.ConditionalRule;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Opens the conditional formatting rules manager.
 */
public class ConditionalFormattingManageRulesAction extends CalcAction {
    public static final ConditionalFormattingManageRulesAction INSTANCE = new ConditionalFormattingManageRulesAction();

    private ConditionalFormattingManageRulesAction() {
        super("format/conditional formatting/manage rules", "ID_MENU_CONDITIONAL_FORMATTING_MANAGE_RULES");
    }

    /**
     * Lists the rules of the sheet; Delete removes the one chosen and lists them again.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // This is the sheet's own list, so the remove below changes the sheet directly. The list
        // is also read again on each pass.
        List<ConditionalRule> rules = view.getActiveSheet().getConditionalRules();
        String[] operators = CalcResources.getString("ID_DLG_RULE_OPERATORS").split(",");
        String[] fills = CalcResources.getString("ID_DLG_RULE_FILLS").split(",");
        String[] options = { CalcResources.getString("ID_DLG_DELETE"), CalcResources.getString("ID_DLG_CLOSE") };
        // The JList is rebuilt after each deletion, so its indices stay the same as the rule
        // indices.
        while (true) {
            JList<String> list = new JList<>(rules.stream().map(rule -> {
                CellRect r = rule.getRange();
                // Rows are zero-based and shown plus one, so first row 0 prints as 1. The operator
                // text is picked by the rule's operator index, and the fill name by the position
                // of the rule's colour in ConditionalFormattingNewRuleAction.FILLS.
                return MessageFormat.format(CalcResources.getString("ID_DLG_RULE_TEXT"),
                        FormulaParser.columnName(r.getFirstColumn()) + (r.getFirstRow() + 1) + ":"
                                + FormulaParser.columnName(r.getLastColumn()) + (r.getLastRow() + 1),
                        operators[rule.getOperator()], rule.getValue(),
                        fills[Arrays.asList(ConditionalFormattingNewRuleAction.FILLS).indexOf(rule.getFill())]);
            }).toArray(String[]::new));
            // Anything other than Delete (option 0) ends the loop, and that includes Close and
            // shutting the dialog (-1). Delete with no row selected gives index -1, which also
            // ends it.
            if (JOptionPane.showOptionDialog(view, new JScrollPane(list), CalcResources.getString("ID_MENU_CONDITIONAL_FORMATTING_MANAGE_RULES"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]) != 0 || list.getSelectedIndex() < 0) {
                return;
            }
            rules.remove(list.getSelectedIndex());
            view.markModified();
            view.repaint();
        }
    }
}
