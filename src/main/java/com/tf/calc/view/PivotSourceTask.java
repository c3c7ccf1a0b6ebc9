package com.tf.calc.view;

import com.tf.cvcalc.base.ViewPropertyEvent;

/**
 * Brings the pivot actions and the field list of a newly active book up to date with its
 * tables, then unblocks editing.
 */
class PivotSourceTask implements Runnable {
    private final SpreadsheetView view;

    PivotSourceTask(SpreadsheetView view) {
        this.view = view;
    }

    public void run() {
        com.tf.calc.view.pivot.PivotViewUtil.updatePivotActions(view);
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "editBlocked", null, Boolean.FALSE));
    }
}
