/*
 * Looks up the comment on the active cell of the active sheet and turns its visibility off,
 * repainting so the note disappears.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the comment of the active cell.
 */
public class HideCommentAction extends CalcAction {
    public static final HideCommentAction INSTANCE = new HideCommentAction();

    private HideCommentAction() {
        super("HideCommentAction", "ID_MENU_HIDE_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        Comment c = sheet.getComments().getComment(sheet.getActiveRow(), sheet.getActiveColumn());
        // A cell with no comment gives null, and then nothing is changed or repainted.
        if (c != null) {
            c.setVisible(false);
            view.repaint();
        }
    }
}
