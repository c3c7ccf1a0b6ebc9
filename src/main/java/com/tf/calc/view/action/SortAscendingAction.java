package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sorts the selection, or the block of cells around a single active cell, in ascending order of
 * the active cell's column.
 */
public class SortAscendingAction extends CalcAction {
    public static final SortAscendingAction INSTANCE = new SortAscendingAction();

    private SortAscendingAction() {
        super("SortAscendingAction", "ID_MENU_SORT_ASCENDING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CellRect range = DataSortAction.getListRange(view.getActiveSheet());
        DataSortAction.sort(view, range, new int[] { view.getActiveSheet().getActiveColumn() }, new boolean[] { false });
    }
}
