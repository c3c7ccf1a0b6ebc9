package com.tf.calc.view;

/**
 * Collects the repaints of a calc book pane.
 */
public class CalcRepaintQueue extends com.tf.cvcalc.view.RepaintQueue {
    public CalcRepaintQueue(SpreadsheetView view) {
        super(view);
    }
}
