/*
 * Lets the user pick a destination among the visible sheets, or the end of the book, and choose
 * whether to copy. A copy goes through the book's copySelectedSheets, while a move goes through
 * the view's applyAt. Afterwards the view's selected tab is set to the book's active sheet.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.SheetCopyException;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Moves or copies the selected sheets.
 */
public class EditMoveOrCopySheetAction extends CalcAction {
    public static final EditMoveOrCopySheetAction INSTANCE = new EditMoveOrCopySheetAction();

    private EditMoveOrCopySheetAction() {
        super("edit/move or copy sheet", "ID_MENU_EDIT_MOVE_OR_COPY_SHEET", "ID_POPUP_ITEM_MOVE_OR_COPY");
    }

    /**
     * Asks before which shown sheet, or at the end, the selected sheets go and whether as
     * copies, then moves or copies them there.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcBook book = (CalcBook) view.getBook();
        List<String> names = new ArrayList<>();
        List<Integer> places = new ArrayList<>();
        // Hidden sheets are left out of the list, but places keeps each shown sheet's real index,
        // so a list position maps back to a book index: with sheets 0 and 2 shown and 1 hidden,
        // list position 1 gives dest 2.
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (!book.isSheetHidden(i)) {
                names.add(book.getSheet(i).getName());
                places.add(i);
            }
        }
        names.add(CalcResources.getString("ID_LABEL_MOVE_TO_END"));
        // The end entry maps to the sheet count, one past the last index.
        places.add(book.getSheetCount());
        JList<String> list = new JList<>(names.toArray(new String[0]));
        list.setSelectedIndex(0);
        JCheckBox copy = new JCheckBox(CalcResources.getString("ID_LABEL_CREATE_COPY"));
        Object[] message = { CalcResources.getString("ID_LABEL_BEFORE_SHEET"), new JScrollPane(list), copy };
        // Cancel, or a list left with no selection, ends without any change.
        if (JOptionPane.showConfirmDialog(view, message, CalcResources.getString("ID_DLG_MOVE_OR_COPY"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION
                || list.getSelectedIndex() < 0) {
            return;
        }
        int dest = places.get(list.getSelectedIndex());
        if (copy.isSelected()) {
            try {
                book.copySelectedSheets(dest);
            } catch (SheetCopyException ex) {
                // A failed copy returns before the tab selection is updated.
                return;
            }
        } else {
            view.applyAt(dest);
        }
        view.setSelectedSheet(book.getActiveSheetIndex());
    }
}
