/*
 * Selects the whole range of the view's pivot table, from the tab menu of a pivot sheet.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the pivot table of the sheet, from the tab menu of a pivot sheet.
 */
public class PivotSheetTabAction extends CalcAction {
    public static final PivotSheetTabAction INSTANCE = new PivotSheetTabAction();

    private PivotSheetTabAction() {
        super("PivotSheetTabAction", "ID_MENU_PIVOT_SHEET_TAB");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Null when the view has no pivot model; then the selection is left as it is.
        PivotTable t = (PivotTable) PivotViewUtil.getPivotModel(view);
        if (t != null) {
            CellRect r = t.getRange();
            // Covers the range from its first row and column to its last row and column, and is
            // applied to the active sheet's selection.
            view.getSelectionHandler().selectArea(view.getActiveSheet().getSelection(), r.getFirstRow(), r.getFirstColumn(), r.getLastRow(),
                    r.getLastColumn(), true);
        }
    }
}
