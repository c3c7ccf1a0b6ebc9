package com.tf.calc.view.ui;

/** The drop-down panel of a filter or pivot field button; one at a time. */
public class CalcPopupPanel {
    public static final CalcPopupPanel INSTANCE = new CalcPopupPanel();

    private CalcPopupPanel() {
    }

    /** Closes the panel if it is open. */
    public void close() {
        // TODO(commands)
    }
}
