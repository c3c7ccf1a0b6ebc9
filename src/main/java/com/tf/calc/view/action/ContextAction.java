/*
 * Opens the selection's context menu by passing the view and event straight to the PopupMenuAction
 * singleton, so the two share one behaviour.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the context menu of the selection.
 */
public class ContextAction extends CalcAction {
    public static final ContextAction INSTANCE = new ContextAction();

    private ContextAction() {
        super("ContextAction", "ID_MENU_CONTEXT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PopupMenuAction.INSTANCE.perform(view, e);
    }
}
