package com.tf.calc.view;

/**
 * Handles the row and column commands of a calc book view.
 */
public class CalcViewActionHandler extends com.tf.cvcalc.view.ViewActionHandler {
    public CalcViewActionHandler(SpreadsheetView view) {
        super(view);
    }
}
