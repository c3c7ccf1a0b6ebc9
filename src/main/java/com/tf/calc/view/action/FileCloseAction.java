package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Closes the book.
 */
public class FileCloseAction extends CalcAction {
    public static final FileCloseAction INSTANCE = new FileCloseAction();

    private FileCloseAction() {
        super("file/close", "ID_MENU_FILE_CLOSE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }
}
