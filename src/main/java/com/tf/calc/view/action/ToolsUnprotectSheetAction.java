/*
 * Asks for a password and passes it to the active sheet protection's unprotect, which reports
 * success as a boolean. On success, the book fires "protectionPermission" with the sheet and the
 * protection status is refreshed, as ToolsProtectSheetAction does after protecting.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * Lifts the protection of the active sheet.
 */
public class ToolsUnprotectSheetAction extends CalcAction {
    public static final ToolsUnprotectSheetAction INSTANCE = new ToolsUnprotectSheetAction();

    private ToolsUnprotectSheetAction() {
        super("tools/protect/unprotect sheet", "ID_MENU_TOOLS_UNPROTECT_SHEET");
    }

    /**
     * Asks for the password; the right one lifts the protection and announces
     * "protectionPermission", a wrong one is told.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JPasswordField password = new JPasswordField();
        // The sheet is taken before the dialog opens, so the password is applied to the sheet that
        // was active when the action was invoked.
        Sheet sheet = view.getActiveSheet();
        if (CalcViewUtil.askOk(new Object[] { CalcResources.getString("ID_DLG_PASSWORD"), password }, "ID_MENU_TOOLS_UNPROTECT_SHEET")) {
            if (sheet.getProtection().unprotect(new String(password.getPassword()))) {
                view.getBook().firePropertyChange("protectionPermission", null, sheet);
                CalcViewUtil.updateProtectionStatus(view.getBook());
            } else {
                // Cancelling the dialog does nothing; only a confirmed wrong password leads to
                // this warning.
                CalcViewUtil.showMessage("ID_MSG_WRONG_PASSWORD", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
