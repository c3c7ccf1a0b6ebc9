package com.tf.calc.view.action;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.SelectionHandler;
import com.tf.cvcalc.view.edit.CellClipContent;
import com.tf.cvcalc.view.edit.ClipboardState;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Copies the selected cells to the clipboard.
 */
public class EditCopyAction extends CalcAction {
    public static final EditCopyAction INSTANCE = new EditCopyAction();

    private EditCopyAction() {
        super("edit/copy", "ID_MENU_EDIT_COPY");
    }

    /**
     * Copies the text being edited, or else the selected range.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        if (view.isFormulaEditing()) {
            view.getEditingComponent().copy();
        } else {
            copy(view, false);
        }
    }

    /**
     * Puts the active range, up to the last filled cell, on the clipboard, its texts to the
     * system clipboard by tabs and lines, and draws the marquee round it; one range only.
     */
    static void copy(SpreadsheetView view, boolean cut) {
        CalcSheet sheet = view.getActiveSheet();
        if (sheet.getSelection().getRangeCount() > 1) {
            view.getActiveSheetView().showInvalidSelection();
            return;
        }
        CellRect r = sheet.getSelection().getActiveRange();
        int[] last = SelectionHandler.getLastCell(sheet);
        r = new CellRect(r.getFirstRow(), r.getFirstColumn(), Math.max(r.getFirstRow(), Math.min(r.getLastRow(), last[0])),
                Math.max(r.getFirstColumn(), Math.min(r.getLastColumn(), last[1])));
        StringBuilder text = new StringBuilder();
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                text.append(col > r.getFirstColumn() ? "\t" : row > r.getFirstRow() ? "\n" : "").append(sheet.getCellText(row, col));
            }
        }
        ClipboardState.CURRENT.setContent(new CellClipContent(sheet, r, cut), text.toString());
        view.setCopyRange(new CellRange(r));
        view.repaint();
    }
}
