package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the selection, or the block of cells around a single active cell, in descending order of
 * the active cell's column.
 */
public class SortDescendingAction extends CalcAction {
    public static final SortDescendingAction INSTANCE = new SortDescendingAction();

    private SortDescendingAction() {
        super("SortDescendingAction", "ID_MENU_SORT_DESCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CellRect range = DataSortAction.getListRange(view.getActiveSheet());
        DataSortAction.sort(view, range, new int[] { view.getActiveSheet().getActiveColumn() }, new boolean[] { true });
    }
}
