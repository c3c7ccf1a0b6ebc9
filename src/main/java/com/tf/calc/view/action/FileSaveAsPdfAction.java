package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Exports the book as a PDF file.
 */
public class FileSaveAsPdfAction extends CalcAction {
    public static final FileSaveAsPdfAction INSTANCE = new FileSaveAsPdfAction();

    private FileSaveAsPdfAction() {
        super("file/save as pdf", "ID_MENU_FILE_SAVE_AS_PDF");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
