/*
 * Gives the selected cells right-to-left text direction through the active sheet view.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets right-to-left text direction on the selected cells.
 */
public class RightToLeftAction extends CalcAction {
    public static final RightToLeftAction INSTANCE = new RightToLeftAction();

    private RightToLeftAction() {
        super("RightToLeftAction", "ID_MENU_RIGHT_TO_LEFT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The lambda changes only the direction of each format. The string Right-to-Left is passed
        // with it to applyCellFormat.
        view.getActiveSheetView().applyCellFormat("Right-to-Left", f -> f.setDirection(CellFormat.DIRECTION_RTL));
    }
}
