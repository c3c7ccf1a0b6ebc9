package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Exports the book as a web page.
 */
public class FileSaveAsWebPageAction extends CalcAction {
    public static final FileSaveAsWebPageAction INSTANCE = new FileSaveAsWebPageAction();

    private FileSaveAsWebPageAction() {
        super("file/save as web page", "ID_MENU_FILE_SAVE_AS_WEB_PAGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
