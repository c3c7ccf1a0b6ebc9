/*
 * Clears the contents of the selected cells by handing the whole job to the active sheet view's
 * clearSelectionRange; the action holds no logic of its own and answers to both a menu and a popup
 * resource key.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the contents of the selected cells.
 */
public class EditClearContentsAction extends CalcAction {
    public static final EditClearContentsAction INSTANCE = new EditClearContentsAction();

    private EditClearContentsAction() {
        super("edit/clear/contents", "ID_MENU_EDIT_CLEAR_CONTENTS", "ID_POPUP_ITEM_CLEAR_CONTENTS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheetView().clearSelectionRange();
    }
}
