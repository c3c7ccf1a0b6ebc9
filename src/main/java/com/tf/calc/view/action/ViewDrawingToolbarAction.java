package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows or hides the drawing toolbar.
 */
public class ViewDrawingToolbarAction extends CalcAction {
    public static final ViewDrawingToolbarAction INSTANCE = new ViewDrawingToolbarAction();

    private ViewDrawingToolbarAction() {
        super("view/drawing toolbar", "ID_MENU_ITEM_DRAWING_TOOLBAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        toggle(this, view, CalcView.DRAWING_TOOLBAR);
    }

    /**
     * Shows the toolbar of the window if hidden, else hides it; the action's check follows.
     */
    static void toggle(CalcAction action, SpreadsheetView view, String name) {
        boolean visible = !view.getBookFrame().getFloatableComponent(name).isVisible();
        view.getBookFrame().setFloatableComponentVisible(name, visible);
        action.putValue(SELECTED_KEY, visible);
    }
}
