package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Cycles the reference at the caret between relative and absolute (F4).
 */
public class ReferenceAction extends CalcAction {
    public static final ReferenceAction INSTANCE = new ReferenceAction();

    private ReferenceAction() {
        super("ReferenceAction", "ID_MENU_REFERENCE");
    }

    /**
     * The reference at the caret of the text being edited goes from A1 to $A$1, A$1, $A1 and
     * back to A1, both corners of a range alike.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        javax.swing.text.JTextComponent c = view.getEditingComponent();
        if (c == null) {
            return;
        }
        for (java.util.regex.Matcher m = com.tf.calc.view.reference.ReferenceEditor.REFERENCE.matcher(c.getText()); m.find();) {
            if (m.start() <= c.getCaretPosition() && c.getCaretPosition() <= m.end()) {
                try {
                    com.tf.calc.doc.formula.FormulaParser.Node n = new com.tf.calc.doc.formula.FormulaParser().parse(m.group());
                    int next = ((n.absCol1 ? 1 : 0) + (n.absRow1 ? 2 : 0) + 3) % 4;
                    n.absCol1 = n.absCol2 = next == 1 || next == 3;
                    n.absRow1 = n.absRow2 = next >= 2;
                    c.select(m.start(), m.end());
                    c.replaceSelection(com.tf.calc.doc.formula.FormulaParser.toText(n));
                } catch (com.tf.cvcalc.doc.formula.FormulaParseException ex) {
                    // no reference the sheet has
                }
                return;
            }
        }
    }
}
