package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Prints the book.
 */
public class FilePrintAction extends CalcAction {
    public static final FilePrintAction INSTANCE = new FilePrintAction();

    private FilePrintAction() {
        super("file/print", "ID_MENU_FILE_PRINT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
