package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** Edits the comment of the active cell, or writes a new one, in a note editor. */
public class InsertEditCommentAction extends CalcAction {
    public static final InsertEditCommentAction INSTANCE = new InsertEditCommentAction();

    /** The view whose note is being edited, or null. */
    private static SpreadsheetView editing;

    private InsertEditCommentAction() {
        super("insert/edit comment", "ID_MENU_INSERT_EDIT_COMMENT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        int row = sheet.getActiveRow();
        int col = sheet.getActiveColumn();
        Comment c = sheet.getComments().getComment(row, col);
        JTextArea text = new JTextArea(c == null ? "" : c.getText(), 5, 24);
        editing = view;
        int answer;
        try {
            answer = CalcViewUtil.showDialog(new JScrollPane(text), (String) (c == null ? InsertCommentAction.INSTANCE : this).getValue(NAME),
                    new Object[] { UIManager.getString("OptionPane.okButtonText"), UIManager.getString("OptionPane.cancelButtonText") }, text);
        } finally {
            editing = null;
        }
        if (answer == 0 && (c != null || !text.getText().isEmpty())) {
            sheet.getComments().setComment(row, col, text.getText());
            view.markModified();
            view.repaint();
        }
    }

    /** @return true while the text of a note of the view is being edited */
    public static boolean isEditing(SpreadsheetView view) {
        return view != null && view == editing;
    }
}
