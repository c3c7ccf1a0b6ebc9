/*
 * Rebuilds the active sheet's row outline from nothing. It scans every stored cell for a formula
 * that is a single SUM over a same-sheet range in the cell's own column, sitting just below that
 * range (or just above it, as DataOutlineSettingsAction.summaryBelow says), and groups the summed
 * rows.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.Outline;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Outlines the active sheet anew: the rows a SUM right below them (or above, as the outline
 * settings say) adds up are grouped.
 */
public class DataAutoOutlineAction extends CalcAction {
    public static final DataAutoOutlineAction INSTANCE = new DataAutoOutlineAction();

    private DataAutoOutlineAction() {
        super("data/filter/group and outline/auto outline", "ID_MENU_DATA_AUTO_OUTLINE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        Outline o = sheet.getOutline();
        o.clear();
        // Cell keys are packed as row times width plus column. With a maximum column of 255, w is
        // 256 and key 513 decodes to row 2, column 1.
        int w = sheet.getMaxColumn() + 1;
        sheet.getCellMap().forEach((key, cell) -> {
            int row = key / w, col = key % w;
            try {
                // A non-formula cell parses as 0, so f is not a SUM and the test below skips it.
                FormulaParser.Node f = new FormulaParser().parse(cell.isFormula() ? sheet.getEditText(row, col) : "0");
                FormulaParser.Node r = "SUM".equals(f.text) && f.args.length == 1 ? f.args[0] : f;
                // Example with summaryBelow true: A10 (row 9) holding =SUM(A2:A9) has row1 1 and
                // row2 8. Then 8 + 1 = 9, so rows 1 to 8 are grouped. A parse failure lands in the
                // catch and the cell is skipped.
                if (r != f && r.kind == 'r' && r.sheet == null && r.col1 == col && r.col2 == col
                        && (DataOutlineSettingsAction.summaryBelow ? r.row2 + 1 : r.row1 - 1) == row) {
                    o.group(true, r.row1, r.row2);
                }
            } catch (Exception ex) {
                // not a sum to outline
            }
        });
        view.revalidateView();
    }
}
