package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.formula.FormulaParseException;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Shows the formula of the active cell evaluated step by step: each step puts the value of the
 * next cell it refers to in place of the reference, and the last one shows the cell's value.
 */
public class EvaluateFormulaAction extends CalcAction {
    public static final EvaluateFormulaAction INSTANCE = new EvaluateFormulaAction();

    private EvaluateFormulaAction() {
        super("EvaluateFormula", "ID_MENU_EVALUATE_FORMULA");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        int row = sheet.getActiveRow();
        int col = sheet.getActiveColumn();
        if (!sheet.getCellObject(row, col).isFormula()) {
            CalcViewUtil.showMessage("ID_MSG_NO_FORMULA", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JLabel shown = new JLabel(sheet.getEditText(row, col));
        JButton evaluate = CalcViewUtil.button("ID_DLG_EVALUATE", () -> shown.setText(nextStep(sheet, row, col, shown.getText())));
        CalcViewUtil.showDialog(new Object[] { CalcResources.getString("ID_DLG_EVALUATION"), shown }, (String) getValue(NAME),
                new Object[] { evaluate, CalcResources.getString("ID_DLG_CLOSE") }, evaluate);
    }

    /**
     * @return the step after shown for the formula of the cell: its first reference to a single
     *         cell replaced by that cell's value; with none left, the cell's value; after the
     *         value, the formula again
     */
    private static String nextStep(CalcSheet sheet, int row, int col, String shown) {
        if (!shown.startsWith("=")) {
            return sheet.getEditText(row, col);
        }
        try {
            FormulaParser.Node[] holder = { ((CalcBook) sheet.getWorkbook()).getFormulaEngine().getParser().parse(shown) };
            if (replaceFirst(sheet, holder, 0)) {
                return "=" + FormulaParser.toText(holder[0]);
            }
        } catch (FormulaParseException e) {
            // a step that does not parse goes on to the value
        }
        return sheet.getCellText(row, col);
    }

    /** Replaces the first reference to a single cell among nodes[i] and what it holds. */
    private static boolean replaceFirst(CalcSheet sheet, FormulaParser.Node[] nodes, int i) {
        FormulaParser.Node n = nodes[i];
        if (n.kind == 'r' && !n.isRange()) {
            CellRange at = ((CalcBook) sheet.getWorkbook()).getFormulaEngine().resolve(FormulaParser.toText(n));
            Sheet target = at == null || at.getSheetRef() < 0 ? sheet : sheet.getWorkbook().getSheet(at.getSheetRef());
            nodes[i] = FormulaParser.literal(target.getCellObject(n.row1, n.col1).getValue());
            return true;
        }
        for (int k = 0; n.args != null && k < n.args.length; k++) {
            if (replaceFirst(sheet, n.args, k)) {
                return true;
            }
        }
        return false;
    }
}
