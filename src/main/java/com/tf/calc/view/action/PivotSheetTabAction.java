package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Shows the pivot table of the sheet, from the tab menu of a pivot sheet.
 */
public class PivotSheetTabAction extends CalcAction {
    public static final PivotSheetTabAction INSTANCE = new PivotSheetTabAction();

    private PivotSheetTabAction() {
        super("PivotSheetTabAction", "ID_MENU_PIVOT_SHEET_TAB");
    }

    // TODO(pivot): perform
}
