/*
 * Clears formats only: it calls EditClearAllAction.clear with all set to false, which works on a
 * copy of the selection in one undo step and leaves cell contents in place.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the formats of the selected cells.
 */
public class EditClearFormatsAction extends CalcAction {
    public static final EditClearFormatsAction INSTANCE = new EditClearFormatsAction();

    private EditClearFormatsAction() {
        super("edit/clear/formats", "ID_MENU_EDIT_CLEAR_FORMATS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        EditClearAllAction.clear(view, false);
    }
}
