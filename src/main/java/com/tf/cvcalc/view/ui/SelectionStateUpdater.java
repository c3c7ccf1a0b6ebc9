package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.EditCopyAction;
import com.tf.calc.view.action.EditCutAction;
import com.tf.cvcalc.view.ViewManager;

/** Brings the enabled and selected states of the actions for the kind of selection up to date. */
public class SelectionStateUpdater {
    public static final SelectionStateUpdater INSTANCE = new SelectionStateUpdater();

    private SelectionStateUpdater() {
    }

    /**
     * Cut and copy take one range of cells: they are off while several are selected.
     */
    public void update() {
        boolean one = ViewManager.getActiveView() == null || ViewManager.getActiveView().getBook().getActiveSheet().getSelection().getRangeCount() == 1;
        EditCopyAction.INSTANCE.setEnabled(one);
        EditCutAction.INSTANCE.setEnabled(one);
    }
}
