package com.tf.calc.view;

/**
 * The box between the scroll bars of a calc book pane.
 */
public class CalcSheetComponent extends com.tf.cvcalc.view.SheetComponent {
    public CalcSheetComponent(SpreadsheetView view, boolean frozenControlled) {
        super(view, frozenControlled);
    }
}
