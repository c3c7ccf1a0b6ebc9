package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.reference.ReferenceEditor;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a SUM formula over the adjacent numbers.
 */
public class AutoSumAction extends CalcAction {
    public static final AutoSumAction INSTANCE = new AutoSumAction();

    private AutoSumAction() {
        super("AutoSumAction", "ID_MENU_AUTO_SUM");
    }

    /**
     * Enters a SUM of the numbers right above the active cell, or else right left of it; without
     * any, opens the editor on =SUM() with the caret inside.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            return;
        }
        CalcSheet sheet = view.getActiveSheet();
        CellRect r = sumRange(sheet, sheet.getActiveRow(), sheet.getActiveColumn());
        try {
            if (r == null) {
                view.getActiveSheetView().commitFormulaEdit();
            } else {
                view.getActiveSheetView().enterAutoFormula(sheet.getSelection(), "=SUM(" + ReferenceEditor.toText(r) + ")", (byte) 0);
            }
        } catch (Exception ex) {
            // the view told the user
        }
    }

    /**
     * @return the numbers in the cells right above row, col up to the first that holds none,
     *         else those right left of it, or null
     */
    static CellRect sumRange(Sheet sheet, int row, int col) {
        int r = row;
        while (r > 0 && sheet.getCellObject(r - 1, col).isNumeric()) {
            r--;
        }
        int c = col;
        while (r == row && c > 0 && sheet.getCellObject(row, c - 1).isNumeric()) {
            c--;
        }
        return r < row ? new CellRect(r, col, row - 1, col) : c < col ? new CellRect(row, c, row, col - 1) : null;
    }
}
