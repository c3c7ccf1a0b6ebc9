/*
 * Removes the comments in every range of the active sheet's selection, then marks the view
 * modified and repaints it once.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the comments of the selected cells.
 */
public class EditClearCommentAction extends CalcAction {
    public static final EditClearCommentAction INSTANCE = new EditClearCommentAction();

    private EditClearCommentAction() {
        super("edit/clear/comment", "ID_MENU_EDIT_CLEAR_COMMENT", "ID_POPUP_ITEM_CLEAR_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SheetSelection sel = view.getActiveSheet().getSelection();
        // A selection may hold several ranges, and each is passed on its own to the comment store.
        for (int i = 0; i < sel.getRangeCount(); i++) {
            view.getActiveSheet().getComments().removeComments(sel.getRange(i));
        }
        // This runs after the loop, even when no range held a comment.
        view.markModified();
        view.repaint();
    }
}
