/*
 * Selects the whole active sheet by giving the selection handler an area that runs from row 0,
 * column 0 to the sheet's maximum row and maximum column.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects the whole sheet (Ctrl+Shift+Space).
 */
public class CtrlShiftSpaceAction extends CalcAction {
    public static final CtrlShiftSpaceAction INSTANCE = new CtrlShiftSpaceAction();

    private CtrlShiftSpaceAction() {
        super("CtrlShiftSpaceAction", "ID_MENU_CTRL_SHIFT_SPACE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        com.tf.calc.doc.CalcSheet sheet = view.getActiveSheet();
        // The area is applied to the sheet's current selection object rather than to a new one.
        view.getSelectionHandler().selectArea(sheet.getSelection(), 0, 0, sheet.getMaxRow(), sheet.getMaxColumn(), false);
    }
}
