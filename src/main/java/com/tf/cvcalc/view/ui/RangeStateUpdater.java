package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.EditFillDownAction;
import com.tf.calc.view.action.EditFillLeftAction;
import com.tf.calc.view.action.EditFillRightAction;
import com.tf.calc.view.action.EditFillSeriesAction;
import com.tf.calc.view.action.EditFillUpAction;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for the selected range up to date. */
public class RangeStateUpdater {
    public static final RangeStateUpdater INSTANCE = new RangeStateUpdater();

    private RangeStateUpdater() {
    }

    /**
     * The fill commands fill the selected range from its own cells: they are off while it is a
     * single cell.
     */
    public void update() {
        boolean range = ViewManager.getActiveView() == null
                || !ViewManager.getActiveView().getBook().getActiveSheet().getSelection().getActiveRange().isSingleCell();
        for (Action a : new Action[] {EditFillDownAction.INSTANCE, EditFillRightAction.INSTANCE, EditFillUpAction.INSTANCE,
            EditFillLeftAction.INSTANCE, EditFillSeriesAction.INSTANCE}) {
            a.setEnabled(range);
        }
    }
}
