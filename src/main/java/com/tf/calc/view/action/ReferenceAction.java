package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Cycles the reference at the caret between relative and absolute (F4).
 */
public class ReferenceAction extends CalcAction {
    public static final ReferenceAction INSTANCE = new ReferenceAction();

    private ReferenceAction() {
        super("ReferenceAction", "ID_MENU_REFERENCE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(edit)
    }
}
