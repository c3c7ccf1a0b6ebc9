/*
 * Shows a dialog with the cell's text and link address and applies the answer to the active cell.
 * OK with a non-blank address sets the shown text and the link; Remove deletes an existing link;
 * any other answer leaves the cell alone.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Inserts or edits a hyperlink on the active cell, from the toolbar: the cell shows the text to
 * display, and the link leads to the address, a web address or a reference such as Sheet2!B3.
 */
public class InsertHyperlinkAction extends CalcAction {
    public static final InsertHyperlinkAction INSTANCE = new InsertHyperlinkAction();

    private InsertHyperlinkAction() {
        super("InsertHyperLink", "ID_MENU_INSERT_HYPERLINK");
        // The menu caption is set to the same text as the action name.
        putValue("MenuCaption", getValue(NAME));
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        int row = sheet.getActiveRow();
        int col = sheet.getActiveColumn();
        Hyperlink link = sheet.getHyperlink(row, col);
        JTextField text = new JTextField(sheet.getCellText(row, col), 24);
        JTextField address = new JTextField(link == null ? "" : link.getAddress(), 24);
        String ok = UIManager.getString("OptionPane.okButtonText");
        String cancel = UIManager.getString("OptionPane.cancelButtonText");
        // Remove is offered only for an existing link, so answer 1 means Remove only then; without
        // a link it means Cancel.
        Object[] options = link == null ? new Object[] { ok, cancel } : new Object[] { ok, CalcResources.getString("ID_DLG_REMOVE_LINK"), cancel };
        int answer = CalcViewUtil.showDialog(
                new Object[] { CalcResources.getString("ID_DLG_LINK_TEXT"), text, CalcResources.getString("ID_DLG_LINK_ADDRESS"), address },
                CalcResources.getString(link == null ? "ID_MENU_INSERT_HYPERLINK" : "ID_TOOLTIP_EDIT_HYPERLINK"), options,
                link == null ? text : address);
        // The address is trimmed, so one of only spaces counts as empty and OK then changes
        // nothing.
        String to = address.getText().trim();
        if (answer == 0 && !to.isEmpty()) {
            // An empty text field shows the address itself: text empty and address Sheet2!B3 puts
            // Sheet2!B3 in the cell.
            String shown = text.getText().isEmpty() ? to : text.getText();
            // The cell is rewritten only when its text would change, leaving an unchanged cell's
            // content as it is.
            if (!shown.equals(sheet.getCellText(row, col))) {
                try {
                    sheet.setFormula(new Selection(row, col, row, col), shown, false, true, false, false);
                } catch (FormulaException ex) {
                    // text that is no formula stays as it was typed
                }
            }
            sheet.setHyperlink(row, col, new Hyperlink(to, shown));
        } else if (answer == 1 && link != null) {
            sheet.setHyperlink(row, col, null);
        } else {
            return;
        }
        view.markModified();
        view.repaint();
    }
}
