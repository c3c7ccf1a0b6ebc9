package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Page Setup dialog.
 */
public class FilePageSetupAction extends CalcAction {
    public static final FilePageSetupAction INSTANCE = new FilePageSetupAction();

    private FilePageSetupAction() {
        super("file/page setup", "ID_MENU_FILE_PAGE_SETUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
