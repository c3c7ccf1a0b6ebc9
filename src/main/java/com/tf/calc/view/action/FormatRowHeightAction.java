package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the height of the selected rows.
 */
public class FormatRowHeightAction extends CalcAction {
    public static final FormatRowHeightAction INSTANCE = new FormatRowHeightAction();

    private FormatRowHeightAction() {
        super("format/row/height", "ID_MENU_FORMAT_ROW_HEIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(rowcol)
    }
}
