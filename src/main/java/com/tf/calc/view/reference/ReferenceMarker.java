package com.tf.calc.view.reference;

import com.tf.calc.view.SpreadsheetView;

/**
 * Marks the reference being picked in a book view.
 */
public class ReferenceMarker {
    private final SpreadsheetView view;

    public ReferenceMarker(SpreadsheetView view) {
        this.view = view;
    }

    /**
     * Sets whether a reference is being picked: while one is, the panes draw a marquee round it
     * once it is written.
     */
    public void mark(boolean picking) {
        view.getReferenceTracker().setState(picking ? ReferenceMode.POINTING : ReferenceMode.IDLE);
        view.getActionState().setState(picking ? 1 : 0);
        view.repaint();
    }
}
