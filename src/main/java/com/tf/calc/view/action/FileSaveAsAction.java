package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Saves the book under a new name.
 */
public class FileSaveAsAction extends CalcAction {
    public static final FileSaveAsAction INSTANCE = new FileSaveAsAction();

    private FileSaveAsAction() {
        super("file/save as", "ID_MENU_FILE_SAVE_AS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }
}
