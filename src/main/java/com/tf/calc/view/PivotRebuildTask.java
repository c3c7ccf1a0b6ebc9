package com.tf.calc.view;

import com.tf.cvcalc.base.ViewPropertyEvent;

import java.beans.PropertyChangeEvent;

/**
 * Shows the cells of a rebuilt pivot table, then unblocks editing.
 */
class PivotRebuildTask implements Runnable {
    private final SpreadsheetView view;
    private final PropertyChangeEvent event;

    PivotRebuildTask(SpreadsheetView view, PropertyChangeEvent event) {
        this.view = view;
        this.event = event;
    }

    public void run() {
        // TODO(pivot)
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "editBlocked", null, Boolean.FALSE));
    }
}
