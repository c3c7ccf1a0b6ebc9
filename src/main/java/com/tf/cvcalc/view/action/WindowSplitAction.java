/*
 * A singleton action that splits the active sheet's view at its active cell, or removes the split
 * when there already is one.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetViewOptions;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Splits the window at the active cell or removes the split.
 */
public class WindowSplitAction extends CalcAction {
    public static final WindowSplitAction INSTANCE = new WindowSplitAction();

    private WindowSplitAction() {
        super("window/split", "ID_MENU_WINDOW_SPLIT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetViewOptions o = view.getActiveSheet().getViewOptions();
        // A split of 0, 0 removes the split. False makes the panes scroll freely, where
        // WindowFreezePanesAction passes true to freeze them.
        o.setSplit(o.isSplit() ? 0 : view.getActiveSheet().getActiveRow(),
                o.isSplit() ? 0 : view.getActiveSheet().getActiveColumn(), false);
        // The view is revalidated so its panes are laid out again for the new split.
        view.revalidateView();
    }
}
