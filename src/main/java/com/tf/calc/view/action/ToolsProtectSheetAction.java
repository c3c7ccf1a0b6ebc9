/*
 * Builds a dialog with a password field and one check box for each permission. On OK, it protects
 * the active sheet with the password and the set of ticked permissions. The book then fires
 * "protectionPermission" with the sheet, and the protection status shown for the book is
 * refreshed.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;

/**
 * Protects the active sheet.
 */
public class ToolsProtectSheetAction extends CalcAction {
    public static final ToolsProtectSheetAction INSTANCE = new ToolsProtectSheetAction();

    /** What a protected sheet may permit; only selecting locked cells is permitted at first. */
    private static final String[] PERMISSIONS = { "selectLocked", "insertRows", "insertColumns", "deleteRows",
            "deleteColumns", "resize" };

    private ToolsProtectSheetAction() {
        super("tools/protect/protect sheet", "ID_MENU_TOOLS_PROTECT_SHEET");
    }

    /**
     * Asks for a password and the permissions, then protects the sheet and announces
     * "protectionPermission".
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JPasswordField password = new JPasswordField();
        // The first two slots hold the password label and the field, so check box i sits at index
        // i + 2, an offset that the reading loop below relies on.
        Object[] message = new Object[PERMISSIONS.length + 2];
        message[0] = CalcResources.getString("ID_DLG_PASSWORD");
        message[1] = password;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // The label key is built from the permission name; for example, "resize" gives
            // ID_DLG_PERMIT_RESIZE. Only the first box, selectLocked, starts ticked.
            message[i + 2] = new JCheckBox(CalcResources.getString("ID_DLG_PERMIT_" + PERMISSIONS[i].toUpperCase()), i == 0);
        }
        if (CalcViewUtil.askOk(message, "ID_MENU_TOOLS_PROTECT_SHEET")) {
            Set<String> permitted = new HashSet<>();
            for (int i = 0; i < PERMISSIONS.length; i++) {
                // Unticked permissions are simply left out of the set passed to protect.
                if (((JCheckBox) message[i + 2]).isSelected()) {
                    permitted.add(PERMISSIONS[i]);
                }
            }
            Sheet sheet = view.getActiveSheet();
            sheet.getProtection().protect(sheet, new String(password.getPassword()), permitted);
            // The event goes out after protect has run, so listeners see the sheet already
            // protected.
            view.getBook().firePropertyChange("protectionPermission", null, sheet);
            CalcViewUtil.updateProtectionStatus(view.getBook());
        }
    }
}
