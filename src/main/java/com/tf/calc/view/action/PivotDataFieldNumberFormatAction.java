/*
 * Pivot action that asks for a new number format for the cell's data field, in an input dialog
 * filled with the current code.
 */
package com.tf.calc.view.action;

import javax.swing.JOptionPane;

/**
 * Sets the number format of the pivot data field.
 */
public class PivotDataFieldNumberFormatAction extends PivotAction {
    public static final PivotDataFieldNumberFormatAction INSTANCE = new PivotDataFieldNumberFormatAction();

    private PivotDataFieldNumberFormatAction() {
        super("PivotDataFieldNumberFormat", "ID_MENU_PIVOT_DATA_FIELD_NUMBER_FORMAT", c -> {
            // With no data field no dialog is shown, and a cancelled dialog also gives null, so
            // both cases report no change.
            String code = data(c) == null ? null : JOptionPane.showInputDialog(c.view(), null, data(c).getNumberFormat());
            if (code != null) {
                // A blank entry clears the format by setting null.
                data(c).setNumberFormat(code.isBlank() ? null : code);
            }
            return code != null;
        });
    }
}
