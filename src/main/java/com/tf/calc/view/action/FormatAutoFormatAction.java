/*
 * Gives the selection a fixed table format as one undoable step. Every selected cell gets border
 * style 1, then the top row of the active range gets a bold font and a light-grey fill. A
 * FormatEdit wraps both changes between begin and commit, so one undo reverts both.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.FormatEdit;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Gives the selected range the table format: every cell framed, the first row bold on grey.
 */
public class FormatAutoFormatAction extends CalcAction {
    public static final FormatAutoFormatAction INSTANCE = new FormatAutoFormatAction();

    private FormatAutoFormatAction() {
        super("format/autoformat", "ID_MENU_FORMAT_AUTOFORMAT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        // Only the active range supplies the heading row. With several ranges selected, the other
        // ranges get borders but no heading.
        CellRect r = sheet.getSelection().getActiveRange();
        FormatEdit edit = new FormatEdit(getValue(NAME).toString(), view.getActiveSheetView(), sheet, sheet.getSelection().copy());
        // begin must run before the changes so the edit records the cells as they were.
        edit.begin();
        sheet.changeFormat(sheet.getSelection(), f -> f.setBorder((byte) 1));
        // This selection is a single row: the first row of the active range, from its first to its
        // last column.
        sheet.changeFormat(new Selection(r.getFirstRow(), r.getFirstColumn(), r.getFirstRow(), r.getLastColumn()), f -> {
            f.getFont().setBold(true);
            f.setFillColor(Color.LIGHT_GRAY);
        });
        // Commit closes the recording before the edit is handed to the view's undo list.
        edit.commit();
        view.addEdit(edit);
        view.repaint();
    }
}
