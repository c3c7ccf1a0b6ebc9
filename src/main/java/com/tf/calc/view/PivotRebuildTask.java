package com.tf.calc.view;

import com.tf.cvcalc.base.ViewPropertyEvent;

import java.beans.PropertyChangeEvent;

/**
 * Shows the cells of a rebuilt pivot table, keeping the change's undo edit that came with the
 * notice, then unblocks editing.
 */
class PivotRebuildTask implements Runnable {
    private final SpreadsheetView view;
    private final PropertyChangeEvent event;

    PivotRebuildTask(SpreadsheetView view, PropertyChangeEvent event) {
        this.view = view;
        this.event = event;
    }

    public void run() {
        if (event.getOldValue() != null) {
            view.addEdit((javax.swing.undo.UndoableEdit) event.getOldValue());
        }
        com.tf.calc.view.pivot.PivotViewUtil.updatePivotActions(view);
        view.getOwnerFrame().propertyChange(new ViewPropertyEvent(view, "editBlocked", null, Boolean.FALSE));
    }
}
