/*
 * Deletes the selected sheets by calling the view's deleteSelectedSheets; the same action serves
 * the Edit menu and a popup item, hence its two resource keys.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected sheets.
 */
public class EditDeleteSheetAction extends CalcAction {
    public static final EditDeleteSheetAction INSTANCE = new EditDeleteSheetAction();

    private EditDeleteSheetAction() {
        super("edit/delete sheet", "ID_MENU_EDIT_DELETE_SHEET", "ID_POPUP_ITEM_ROW_COL_DELETE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.deleteSelectedSheets();
    }
}
