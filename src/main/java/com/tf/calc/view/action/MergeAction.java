package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Merges the selected cells and centers their contents.
 */
public class MergeAction extends CalcAction {
    public static final MergeAction INSTANCE = new MergeAction();

    private MergeAction() {
        super("MergeAction", "ID_MENU_MERGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(format)
    }
}
