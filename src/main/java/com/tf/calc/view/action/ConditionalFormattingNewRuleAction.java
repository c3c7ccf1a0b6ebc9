package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.ConditionalRule;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Adds a conditional formatting rule to the selected cells.
 */
public class ConditionalFormattingNewRuleAction extends CalcAction {
    public static final ConditionalFormattingNewRuleAction INSTANCE = new ConditionalFormattingNewRuleAction();

    /** The fills offered, as ID_DLG_RULE_FILLS names them. */
    static final Color[] FILLS = { Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.LIGHT_GRAY };

    private ConditionalFormattingNewRuleAction() {
        super("format/conditional formatting/new rule", "ID_MENU_CONDITIONAL_FORMATTING_NEW_RULE");
    }

    /**
     * Asks for a comparison, a value and a fill, and gives each selected range a rule that fills
     * the cells whose values compare so.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JComboBox<String> operator = new JComboBox<>(CalcResources.getString("ID_DLG_RULE_OPERATORS").split(","));
        JTextField value = new JTextField();
        JComboBox<String> fill = new JComboBox<>(CalcResources.getString("ID_DLG_RULE_FILLS").split(","));
        if (CalcViewUtil.askOk(new Object[] { CalcResources.getString("ID_DLG_RULE_CELL_VALUE"), operator, value,
                CalcResources.getString("ID_DLG_RULE_FILL"), fill }, "ID_MENU_CONDITIONAL_FORMATTING_NEW_RULE")) {
            CalcSheet sheet = view.getActiveSheet();
            for (int i = 0; i < sheet.getSelection().getRangeCount(); i++) {
                sheet.getConditionalRules().add(new ConditionalRule(sheet.getSelection().getRange(i).copyRect(),
                        operator.getSelectedIndex(), CalcSheet.parseValue(value.getText()), FILLS[fill.getSelectedIndex()]));
            }
            view.markModified();
            view.repaint();
        }
    }
}
