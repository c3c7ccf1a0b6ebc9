package com.tf.calc.view;

/**
 * Scrolls a calc book pane with the mouse wheel.
 */
public class CalcSheetListener extends com.tf.cvcalc.view.SheetListener {
    public CalcSheetListener(SpreadsheetView view) {
        super(view);
    }
}
