/*
 * Sets DIRECTION_LTR on the selected cells' format each time. It does not toggle the way
 * ItalicAction does, so running it again changes nothing.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets left-to-right text direction on the selected cells.
 */
public class LeftToRightAction extends CalcAction {
    public static final LeftToRightAction INSTANCE = new LeftToRightAction();

    private LeftToRightAction() {
        super("LeftToRightAction", "ID_MENU_LEFT_TO_RIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().applyCellFormat("Left-to-Right", f -> f.setDirection(CellFormat.DIRECTION_LTR));
    }
}
