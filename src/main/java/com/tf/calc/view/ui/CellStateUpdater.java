package com.tf.calc.view.ui;

import com.tf.calc.view.action.DeletePreviousCharAction;
import com.tf.calc.view.action.EditClearAllAction;
import com.tf.calc.view.action.EditClearFormatsAction;
import com.tf.calc.view.action.InsertDateAction;
import com.tf.calc.view.action.InsertSymbolAction;
import com.tf.calc.view.action.InsertTimeAction;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for the active cell (merge, comments, insert and delete) up to date. */
public class CellStateUpdater {
    public static final CellStateUpdater INSTANCE = new CellStateUpdater();

    private CellStateUpdater() {
    }

    /**
     * The commands that change the active cell follow whether the book may be edited.
     */
    public void update() {
        boolean editable = ViewManager.getActiveView() == null || ViewManager.getActiveView().getBook().isEditable();
        for (Action a : new Action[] {EditClearAllAction.INSTANCE, EditClearFormatsAction.INSTANCE, DeletePreviousCharAction.INSTANCE,
            InsertDateAction.INSTANCE, InsertTimeAction.INSTANCE, InsertSymbolAction.INSTANCE}) {
            a.setEnabled(editable);
        }
    }
}
