package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Imports a file into the book.
 */
public class FileImportAction extends CalcAction {
    public static final FileImportAction INSTANCE = new FileImportAction();

    private FileImportAction() {
        super("file/import", "ID_MENU_FILE_IMPORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }
}
