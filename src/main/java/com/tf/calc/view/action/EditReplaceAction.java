/*
 * Opens a new FindDialog for the view with true, where the Find action passes false; the action
 * itself only opens the dialog.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.dlg.FindDialog;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Replace dialog.
 */
public class EditReplaceAction extends CalcAction {
    public static final EditReplaceAction INSTANCE = new EditReplaceAction();

    private EditReplaceAction() {
        super("edit/replace", "ID_MENU_EDIT_REPLACE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        new FindDialog(view).show(true);
    }
}
