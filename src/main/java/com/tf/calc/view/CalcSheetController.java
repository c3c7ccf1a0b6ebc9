package com.tf.calc.view;

/**
 * The controller of the active sheet of a calc book view.
 */
public class CalcSheetController extends ViewController {
    public CalcSheetController(SpreadsheetView view, com.tf.calc.doc.CalcSheet sheet, com.tf.cvcalc.view.SheetLayout layout) {
        super(view, sheet, layout);
    }
}
