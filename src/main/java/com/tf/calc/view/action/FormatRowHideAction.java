package com.tf.calc.view.action;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import javax.swing.undo.UndoableEdit;

/**
 * Hides the selected rows.
 */
public class FormatRowHideAction extends CalcAction {
    public static final FormatRowHideAction INSTANCE = new FormatRowHideAction();

    private FormatRowHideAction() {
        super("format/row/hide", "ID_MENU_FORMAT_ROW_HIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        view.getHideView().applyRowHide(view, sheet, sheet.getSelection());
    }

    /**
     * Hides the rows of the selection as one undo step of the active view.
     */
    public void perform(SheetSelection selection, CalcDocument doc) {
        FormatColumnHideAction.post(createEdit(selection, doc));
    }

    /**
     * Hides the rows of the selection.
     *
     * @return the undo edit, or null when nothing changed
     */
    public UndoableEdit createEdit(SheetSelection selection, CalcDocument doc) {
        return FormatColumnHideAction.createEdit(selection, doc, false, true, true);
    }
}
