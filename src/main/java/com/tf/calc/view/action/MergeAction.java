/*
 * Toggles merging. If the active cell lies in a merged region, that whole region is removed, even
 * if the selection covers other cells. Otherwise a selection of more than one cell is added to the
 * merge table and centered. A single unmerged cell is left alone.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Merges the selected cells and centers their contents.
 */
public class MergeAction extends CalcAction {
    public static final MergeAction INSTANCE = new MergeAction();

    private MergeAction() {
        super("MergeAction", "ID_MENU_MERGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        CellRect merged = sheet.getMergeTable().findRegion(sheet.getActiveRow(), sheet.getActiveColumn());
        if (merged != null) {
            sheet.getMergeTable().remove(merged);
            // Unmerging only repaints; the centered alignment from merging stays.
            view.repaint();
        } else if (!sheet.getSelection().getActiveRange().isSingleCell()) {
            sheet.getMergeTable().add(sheet.getSelection().getActiveRange().copyRect());
            view.getActiveSheetView().applyCellFormat("Merge and Center", f -> f.setAlignment(CellFormat.ALIGN_CENTER));
        }
    }
}
