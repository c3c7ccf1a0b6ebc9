package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Moves or copies the selected sheets.
 */
public class EditMoveOrCopySheetAction extends CalcAction {
    public static final EditMoveOrCopySheetAction INSTANCE = new EditMoveOrCopySheetAction();

    private EditMoveOrCopySheetAction() {
        super("edit/move or copy sheet", "ID_MENU_EDIT_MOVE_OR_COPY_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(tabs)
    }
}
