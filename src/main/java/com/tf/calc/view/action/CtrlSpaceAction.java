/*
 * Passes the keystroke to the view's selection handler, whose selectWhole(false) does the widening
 * to whole columns. This class keeps no state of its own.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Selects the whole columns of the selection (Ctrl+Space).
 */
public class CtrlSpaceAction extends CalcAction {
    public static final CtrlSpaceAction INSTANCE = new CtrlSpaceAction();

    private CtrlSpaceAction() {
        super("CtrlSpaceAction", "ID_MENU_CTRL_SPACE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getSelectionHandler().selectWhole(false);
    }
}
