package com.tf.calc.view.action;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import javax.swing.undo.UndoableEdit;

/**
 * Shows the hidden rows within the selection.
 */
public class FormatRowUnhideAction extends CalcAction {
    public static final FormatRowUnhideAction INSTANCE = new FormatRowUnhideAction();

    private FormatRowUnhideAction() {
        super("format/row/unhide", "ID_MENU_FORMAT_ROW_UNHIDE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        view.getHideView().applyRowUnhide(view, sheet, sheet.getSelection());
    }

    /**
     * Shows the hidden rows of the selection as one undo step of the active view.
     *
     * @param inflate true to unhide the whole rows that the selection spans
     */
    public void perform(SheetSelection selection, CalcDocument doc, boolean inflate) {
        FormatColumnHideAction.post(createEdit(selection, doc, inflate));
    }

    /**
     * Shows the hidden rows of the selection.
     *
     * @param inflate true to unhide up to the whole area
     * @return the undo edit, or null when nothing changed
     */
    public UndoableEdit createEdit(SheetSelection selection, CalcDocument doc, boolean inflate) {
        return FormatColumnHideAction.createEdit(selection, doc, false, false, inflate);
    }
}
