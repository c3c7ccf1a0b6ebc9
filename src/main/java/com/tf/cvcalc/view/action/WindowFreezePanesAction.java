/*
 * A singleton action that freezes the panes of the active sheet at its active cell, or unfreezes
 * them when the panes are already frozen.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetViewOptions;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Freezes or unfreezes the panes at the active cell.
 */
public class WindowFreezePanesAction extends CalcAction {
    public static final WindowFreezePanesAction INSTANCE = new WindowFreezePanesAction();

    private WindowFreezePanesAction() {
        super("window/freeze panes", "ID_MENU_WINDOW_FREEZE_PANES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetViewOptions o = view.getActiveSheet().getViewOptions();
        // A split of 0, 0 removes the freeze. The last argument, true, marks the split as frozen,
        // where WindowSplitAction passes false.
        o.setSplit(o.isFrozen() ? 0 : view.getActiveSheet().getActiveRow(),
                o.isFrozen() ? 0 : view.getActiveSheet().getActiveColumn(), true);
        // The view is revalidated so its panes are laid out again for the new split.
        view.revalidateView();
    }
}
