/*
 * Shows or hides the pivot toolbar. The static show method records the user's choice on the
 * toolbar, sets the toolbar's visibility to match and then updates the frame's view state; the
 * action's perform flips the current visibility.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.dlg.PivotToolbar;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the pivot table toolbar.
 */
public class PivotToolbarAction extends CalcAction {
    public static final PivotToolbarAction INSTANCE = new PivotToolbarAction();

    private PivotToolbarAction() {
        super("view/toolbars/pivot", "ID_MENU_PIVOT_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The toggle reads the toolbar's current visibility, so a visible toolbar is hidden and a
        // hidden one is shown.
        show(view, !view.getBookFrame().getFloatableComponent(CalcView.PIVOT_TOOLBAR).isVisible());
    }

    /** Shows or hides the toolbar as the user chooses. */
    static void show(SpreadsheetView view, boolean show) {
        ((PivotToolbar) view.getBookFrame().getFloatableComponent(CalcView.PIVOT_TOOLBAR)).setUserHidden(!show);
        // The user-hidden flag is set just before this line, so the choice is stored before the
        // visibility changes.
        view.getBookFrame().setFloatableComponentVisible(CalcView.PIVOT_TOOLBAR, show);
        ViewStateUpdater.INSTANCE.update(view.getBookFrame());
    }
}
