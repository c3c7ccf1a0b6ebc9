/*
 * Collects the names of the hidden sheets, lets the user pick one from a list, then makes that
 * sheet visible and active, marks the document modified and refreshes the sheet state.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.SheetStateUpdater;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Shows a hidden sheet.
 */
public class FormatSheetUnhideAction extends CalcAction {
    public static final FormatSheetUnhideAction INSTANCE = new FormatSheetUnhideAction();

    private FormatSheetUnhideAction() {
        super("format/sheet/unhide", "ID_MENU_FORMAT_SHEET_UNHIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetBounds book = view.getBook();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.isSheetHidden(i)) {
                names.add(book.getSheet(i).getName());
            }
        }
        // With no hidden sheet there is nothing to offer, so no dialog appears.
        if (names.isEmpty()) {
            return;
        }
        Object name = JOptionPane.showInputDialog(view, CalcResources.getString("ID_LABEL_UNHIDE_SHEET"),
                CalcResources.getString("ID_DLG_UNHIDE"), JOptionPane.PLAIN_MESSAGE, null, names.toArray(), names.get(0));
        // A cancelled dialog gives null and ends the loop at once; the name is matched only
        // against hidden sheets, so if two hidden sheets share it both are shown and the later one
        // ends up active.
        for (int i = 0; name != null && i < book.getSheetCount(); i++) {
            if (book.isSheetHidden(i) && book.getSheet(i).getName().equals(name)) {
                book.getSheet(i).setHidden(false);
                view.selectAt(i);
                view.markModified();
                SheetStateUpdater.INSTANCE.update();
            }
        }
    }
}
