package com.tf.calc.view.action;

import com.tf.calc.view.SheetTab;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Adds a new sheet from the new sheet tab.
 */
public class NewSheetAction extends CalcAction {
    public static final NewSheetAction INSTANCE = new NewSheetAction();

    private NewSheetAction() {
        super("insert/worksheet", "ID_MENU_NEW_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // the same as a click on the new-sheet tab: a sheet after the last, active
        view.selectAt(view.getBook().getSheetCount());
        ((SheetTab) view.getSheetTab()).scrollToLastSheet();
    }
}
