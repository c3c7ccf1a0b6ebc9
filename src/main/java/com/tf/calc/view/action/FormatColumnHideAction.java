package com.tf.calc.view.action;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.undo.HiddenAttributeEdit;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ColumnEntry;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import javax.swing.undo.UndoableEdit;

/**
 * Hides the selected columns.
 */
public class FormatColumnHideAction extends CalcAction {
    public static final FormatColumnHideAction INSTANCE = new FormatColumnHideAction();

    private FormatColumnHideAction() {
        super("format/column/hide", "ID_MENU_FORMAT_COLUMN_HIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        view.getHideView().applyColumnHide(view, sheet, sheet.getSelection());
    }

    /**
     * Hides the columns of the selection as one undo step of the active view.
     */
    public void perform(SheetSelection selection, CalcDocument doc) {
        post(createEdit(selection, doc));
    }

    /**
     * Hides the columns of the selection.
     *
     * @return the undo edit, or null when nothing changed
     */
    public UndoableEdit createEdit(SheetSelection selection, CalcDocument doc) {
        return createEdit(selection, doc, true, true, true);
    }

    /**
     * Hides or shows the columns, or rows, of the selection on the sheet (or the active sheet of
     * the book) doc, and announces "hiddenAttributeChanged".
     *
     * @param whole false to take only the ranges over whole columns, or rows
     * @return the undo edit, or null when nothing changed
     */
    static UndoableEdit createEdit(SheetSelection selection, CalcDocument doc, boolean columns, boolean hidden, boolean whole) {
        Sheet sheet = doc instanceof Sheet ? (Sheet) doc : doc.getWorkbook().getActiveSheet();
        CellSelection ranges = new CellSelection();
        boolean changes = false;
        for (int i = 0; i < selection.getRangeCount(); i++) {
            CellRect r = selection.getRange(i);
            if (whole || (columns ? r.isEntireColumn() : r.isEntireRow())) {
                ranges.addRange(columns ? new CellRect(0, r.getFirstColumn(), sheet.getMaxRow(), r.getLastColumn())
                        : new CellRect(r.getFirstRow(), 0, r.getLastRow(), sheet.getMaxColumn()));
                for (int k = columns ? r.getFirstColumn() : r.getFirstRow(); k <= (columns ? r.getLastColumn() : r.getLastRow()); k++) {
                    ColumnEntry c = columns ? sheet.getColumnTable().getEntry(k) : null;
                    RowInfo info = columns ? null : sheet.getRowInfo(k);
                    changes |= hidden != (columns ? c != null && c.isHidden() : info != null && info.isHidden());
                }
            }
        }
        if (!changes) {
            return null;
        }
        SpreadsheetView view = activeView();
        HiddenAttributeEdit edit = new HiddenAttributeEdit(view.getActiveSheetView(), doc, ranges,
                ranges.getAffectedSelection(doc), ranges.getActiveRange());
        edit.recordState();
        doc.setHidden(ranges, hidden, true);
        edit.finish();
        sheet.getWorkbook().firePropertyChange("hiddenAttributeChanged", null, ranges);
        return edit;
    }

    /**
     * Posts the edit, when there is one, to the active view.
     */
    static void post(UndoableEdit edit) {
        if (edit != null) {
            activeView().addEdit(edit);
        }
    }

    private static SpreadsheetView activeView() {
        return (SpreadsheetView) ViewManager.getActiveView().getBookView();
    }
}
