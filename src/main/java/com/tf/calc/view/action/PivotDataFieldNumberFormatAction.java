package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the number format of the pivot data field.
 */
public class PivotDataFieldNumberFormatAction extends CalcAction {
    public static final PivotDataFieldNumberFormatAction INSTANCE = new PivotDataFieldNumberFormatAction();

    private PivotDataFieldNumberFormatAction() {
        super("PivotDataFieldNumberFormat", "ID_MENU_PIVOT_DATA_FIELD_NUMBER_FORMAT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
