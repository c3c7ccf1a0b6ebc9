package com.tf.cvcalc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Closes the program.
 */
public class FileExitAction extends CalcAction {
    public static final FileExitAction INSTANCE = new FileExitAction();

    private FileExitAction() {
        super("file/exit", "ID_MENU_FILE_EXIT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        com.tf.calc.view.CalcApplication.exit();
    }
}
