/*
 * Lets the user pick a colour, starting from the active sheet's tab colour, and gives it to the
 * tab of every selected sheet.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JColorChooser;

/**
 * Sets the tab colour of the selected sheets.
 */
public class FormatSheetTabColorAction extends CalcAction {
    public static final FormatSheetTabColorAction INSTANCE = new FormatSheetTabColorAction();

    private FormatSheetTabColorAction() {
        super("format/sheet/tab color", "ID_MENU_FORMAT_SHEET_TAB_COLOR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetBounds book = view.getBook();
        Color color = JColorChooser.showDialog(view, CalcResources.getString("ID_DLG_TAB_COLOR"),
                book.getActiveSheet().getTabColor());
        // A cancelled dialog yields null, which ends the loop before any sheet changes; a sheet's
        // tab changes only if that sheet is selected.
        for (int i = 0; color != null && i < book.getSheetCount(); i++) {
            if (book.getSheet(i).isSelected()) {
                book.getSheet(i).setTabColor(color);
            }
        }
    }
}
