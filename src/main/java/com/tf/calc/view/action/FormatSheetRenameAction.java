/*
 * Opens the in-place name editor of the view's sheet tab for the active sheet; the view's tab
 * component must be a SheetTab, or the cast throws ClassCastException.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SheetTab;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Renames the active sheet.
 */
public class FormatSheetRenameAction extends CalcAction {
    public static final FormatSheetRenameAction INSTANCE = new FormatSheetRenameAction();

    private FormatSheetRenameAction() {
        super("format/sheet/rename", "ID_MENU_FORMAT_SHEET_RENAME");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ((SheetTab) view.getSheetTab()).showNameEditor();
    }
}
