/*
 * Redoes through the owner frame's active undo manager, so the manager the frame currently holds
 * decides what is redone; with nothing to redo, canRedo is false and nothing happens.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Redoes the last undone change.
 */
public class EditRedoAction extends CalcAction {
    public static final EditRedoAction INSTANCE = new EditRedoAction();

    private EditRedoAction() {
        super("edit/redo", "ID_MENU_EDIT_REDO");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.getOwnerFrame().getActiveUndoManager().canRedo()) {
            view.getOwnerFrame().getActiveUndoManager().redo();
        }
    }
}
