package com.tf.calc.view;

/**
 * Paints the content of a calc sheet pane, and its page breaks when they are shown.
 */
public class CalcSheetViewController extends com.tf.cvcalc.view.SheetViewController {
    public CalcSheetViewController(CalcSheetView view) {
        super(view);
    }

    public void showPageBreaks() {
        // TODO(commands)
    }

    public void hidePageBreaks() {
        // TODO(commands)
    }
}
