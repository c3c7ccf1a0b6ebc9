package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Protects the active sheet.
 */
public class ToolsProtectSheetAction extends CalcAction {
    public static final ToolsProtectSheetAction INSTANCE = new ToolsProtectSheetAction();

    private ToolsProtectSheetAction() {
        super("tools/protect/protect sheet", "ID_MENU_TOOLS_PROTECT_SHEET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
