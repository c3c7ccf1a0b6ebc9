package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the protection of the active sheet.
 */
public class ToolsUnprotectSheetAction extends CalcAction {
    public static final ToolsUnprotectSheetAction INSTANCE = new ToolsUnprotectSheetAction();

    private ToolsUnprotectSheetAction() {
        super("tools/protect/unprotect sheet", "ID_MENU_TOOLS_UNPROTECT_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
