/*
 * Opens a new FindDialog for the view with false; the Replace action opens the same dialog with
 * true, so that flag is what separates the two entries.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.dlg.FindDialog;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Find dialog.
 */
public class EditFindAction extends CalcAction {
    public static final EditFindAction INSTANCE = new EditFindAction();

    private EditFindAction() {
        super("edit/find", "ID_MENU_EDIT_FIND");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        new FindDialog(view).show(false);
    }
}
