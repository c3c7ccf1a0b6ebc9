package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.Outline;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Outlines the active sheet anew: each range that a SUM right after it (or before it, as the
 * outline settings say) adds up, in its column or row, is grouped.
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
        DataClearOutlineAction.clear(o);
        int w = sheet.getMaxColumn() + 1;
        sheet.getCellMap().forEach((key, cell) -> {
            int row = key / w, col = key % w;
            try {
                FormulaParser.Node f = new FormulaParser().parse(cell.isFormula() ? sheet.getEditText(row, col) : "0");
                FormulaParser.Node r = "SUM".equals(f.text) && f.args.length == 1 ? f.args[0] : null;
                if (r == null || r.kind != 'r' || r.sheet != null) {
                    return;
                } else if (r.col1 == col && r.col2 == col && (o.isSummaryAfter(true) ? r.row2 + 1 : r.row1 - 1) == row) {
                    o.group(true, r.row1, r.row2);
                } else if (r.row1 == row && r.row2 == row && (o.isSummaryAfter(false) ? r.col2 + 1 : r.col1 - 1) == col) {
                    o.group(false, r.col1, r.col2);
                }
            } catch (Exception ex) {
                // a formula the outline does not follow
            }
        });
        view.revalidateView();
    }
}
