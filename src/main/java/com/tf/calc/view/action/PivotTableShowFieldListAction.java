/*
 * Shows the pivot field list. The static show method makes the floatable field-list panel visible
 * or hidden, refreshes the list's content and then updates the frame's view state.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the pivot field list.
 */
public class PivotTableShowFieldListAction extends CalcAction {
    public static final PivotTableShowFieldListAction INSTANCE = new PivotTableShowFieldListAction();

    private PivotTableShowFieldListAction() {
        super("PivotTableShowFieldList", "ID_MENU_PIVOT_TABLE_SHOW_FIELD_LIST");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        show(view, true);
    }

    /** Shows or hides the field list. */
    static void show(SpreadsheetView view, boolean show) {
        // Visibility is set first so that the refresh and the state update that follow see the
        // panel's new state.
        view.getBookFrame().setFloatableComponentVisible(CalcView.PIVOT_FIELD_LIST_CONTENT, show);
        view.getPivotFieldList().refresh();
        ViewStateUpdater.INSTANCE.update(view.getBookFrame());
    }
}
