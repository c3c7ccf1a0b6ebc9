package com.tf.calc.view;

/**
 * Paints the cell texts of a calc book pane.
 */
public class CalcSheetPainter extends com.tf.cvcalc.view.SheetPainter {
    public CalcSheetPainter(SpreadsheetView view) {
        super(view);
    }
}
