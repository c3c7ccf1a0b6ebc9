package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the filter of the pivot field.
 */
public class PivotReleaseFilterAction extends CalcAction {
    public static final PivotReleaseFilterAction INSTANCE = new PivotReleaseFilterAction();

    private PivotReleaseFilterAction() {
        super("release filter", "ID_MENU_PIVOT_RELEASE_FILTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
