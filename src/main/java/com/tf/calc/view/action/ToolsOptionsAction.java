/*
 * Creates a new OptionsDialog on every run and shows it over the given view. No dialog is kept
 * between runs, so each opening starts from a fresh object.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.dlg.OptionsDialog;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Options dialog.
 */
public class ToolsOptionsAction extends CalcAction {
    public static final ToolsOptionsAction INSTANCE = new ToolsOptionsAction();

    private ToolsOptionsAction() {
        super("tools/options", "ID_MENU_TOOLS_OPTIONS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        new OptionsDialog().show(view);
    }
}
