package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/** Opens the Go To dialog and selects the cells of the reference or name entered. */
public class EditGoToAction extends CalcAction {
    public static final EditGoToAction INSTANCE = new EditGoToAction();

    private EditGoToAction() {
        super("edit/go to", "ID_MENU_EDIT_GO_TO");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String text = view.getModalDialog().showDialog();
        if (text != null) {
            goTo(view, text);
        }
    }

    /**
     * Selects the cells a reference such as D200 or Sheet2!B3, or a defined name, stands for,
     * on its sheet, and scrolls to them; tells when the text is no such reference.
     */
    public static void goTo(SpreadsheetView view, String reference) {
        CalcBook book = (CalcBook) view.getBook();
        CellRange target = book.getFormulaEngine().resolve(reference.trim());
        if (target == null) {
            CalcViewUtil.showMessage("ID_MSG_INVALID_REFERENCE", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (target.getSheetRef() >= 0 && target.getSheetRef() != book.getActiveSheetIndex()) {
            view.selectAt(target.getSheetRef());
        }
        CellRect r = target.getBounds();
        view.getSelectionHandler().selectArea(view.getActiveSheet().getSelection(), r.getFirstRow(), r.getFirstColumn(),
                r.getLastRow(), r.getLastColumn(), true);
        view.scrollToCell(r.getFirstRow(), r.getFirstColumn());
    }
}
