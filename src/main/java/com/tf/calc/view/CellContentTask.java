package com.tf.calc.view;

import java.beans.PropertyChangeEvent;

/**
 * Brings a book view up to date after cell contents changed, then unblocks editing.
 */
public class CellContentTask implements Runnable {
    private final SpreadsheetView view;

    public CellContentTask(SpreadsheetView view, PropertyChangeEvent event) {
        this.view = view;
    }

    public void run() {
        finish(view);
    }

    /** Repaints the view and lifts the edit block that the task's sender set. */
    static void finish(SpreadsheetView view) {
        view.repaint();
        view.getOwnerFrame().propertyChange(
                new com.tf.cvcalc.base.ViewPropertyEvent(view, "editBlocked", null, Boolean.FALSE));
    }
}
