/*
 * Makes the comment of the active cell stay shown and repaints the view. A cell without a comment
 * is left as it is.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Keeps the comment of the active cell shown.
 */
public class ShowCommentAction extends CalcAction {
    public static final ShowCommentAction INSTANCE = new ShowCommentAction();

    private ShowCommentAction() {
        super("ShowCommentAction", "ID_MENU_SHOW_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        Comment c = sheet.getComments().getComment(sheet.getActiveRow(), sheet.getActiveColumn());
        // A cell with no comment returns null; then nothing is set and there is no repaint.
        if (c != null) {
            c.setVisible(true);
            view.repaint();
        }
    }
}
