package com.tf.calc.view;

import com.tf.cvcalc.base.ViewPropertyEvent;

/**
 * Brings the pivot tables of a newly active book up to date with their sources, then unblocks
 * editing.
 */
class PivotSourceTask implements Runnable {
    private final SpreadsheetView view;

    PivotSourceTask(SpreadsheetView view) {
        this.view = view;
    }

    public void run() {
        // TODO(pivot)
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "editBlocked", null, Boolean.FALSE));
    }
}
