package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Undoes the last change.
 */
public class EditUndoAction extends CalcAction {
    public static final EditUndoAction INSTANCE = new EditUndoAction();

    private EditUndoAction() {
        super("edit/undo", "ID_MENU_EDIT_UNDO");
    }

    /**
     * Undoes the last edit of what takes the edits: the book, or the cell being typed in.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.getOwnerFrame().getActiveUndoManager().canUndo()) {
            view.getOwnerFrame().getActiveUndoManager().undo();
        }
    }
}
