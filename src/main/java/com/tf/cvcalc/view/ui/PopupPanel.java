package com.tf.cvcalc.view.ui;

/** The drop-down panel shown over a cell (validation lists); one at a time. */
public class PopupPanel {
    public static final PopupPanel INSTANCE = new PopupPanel();

    private PopupPanel() {
    }

    /** Closes the panel if it is open. */
    public void close() {
        // TODO(commands)
    }
}
