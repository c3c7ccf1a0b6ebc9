/*
 * Opens context menu 1 at the middle of the active cell, so the keyboard can open it without a
 * mouse position.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the context menu at the active cell (Shift+F10).
 */
public class PopupMenuAction extends CalcAction {
    public static final PopupMenuAction INSTANCE = new PopupMenuAction();

    private PopupMenuAction() {
        super("PopupMenuAction", "ID_MENU_POPUP_MENU");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        com.tf.cvcalc.doc.CellSelection sel = view.getActiveSheet().getSelection();
        // A one-cell rectangle at the active cell, not the whole selection, gives the on-screen
        // bounds.
        java.awt.Rectangle r = view.getActiveSheetView().getRangeBounds(new com.tf.cvcalc.doc.CellRect(
                sel.getActiveRow(), sel.getActiveColumn(), sel.getActiveRow(), sel.getActiveColumn()));
        // The point is the middle of the bounds. For example, x 100 with width 64 gives 132.
        view.getPopupMenus().showPopup(1, (com.tf.cvcalc.view.edit.EditTarget) null, r.x + r.width / 2, r.y + r.height / 2);
    }
}
