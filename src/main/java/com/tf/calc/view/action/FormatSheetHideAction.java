/*
 * Hides every selected sheet of the workbook and moves the active sheet to a visible one.
 * SheetStateUpdater runs before isEnabled is checked and again after the change.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.SheetStateUpdater;

import java.awt.event.ActionEvent;

/**
 * Hides the selected sheets.
 */
public class FormatSheetHideAction extends CalcAction {
    public static final FormatSheetHideAction INSTANCE = new FormatSheetHideAction();

    private FormatSheetHideAction() {
        super("format/sheet/hide", "ID_MENU_FORMAT_SHEET_HIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetStateUpdater.INSTANCE.update();
        if (!isEnabled()) {
            return;
        }
        SheetBounds book = view.getBook();
        // The active index is read before hiding, because the search for the new active sheet
        // starts from it.
        int active = book.getActiveSheetIndex();
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i).isSelected()) {
                book.getSheet(i).setHidden(true);
            }
        }
        // the next shown sheet becomes active, or else the one before
        int next = book.findVisibleSheet(active, 1);
        // Example: with sheets 0 to 3, sheets 1 and 2 selected and 1 active, both are hidden and
        // the forward search from 1 finds sheet 3; were 3 hidden too, the backward search would
        // give 0.
        view.selectAt(next >= 0 ? next : book.findVisibleSheet(active, -1));
        view.markModified();
        SheetStateUpdater.INSTANCE.update();
    }
}
