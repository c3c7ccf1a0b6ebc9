package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the properties of the book.
 */
public class FilePropertiesAction extends CalcAction {
    public static final FilePropertiesAction INSTANCE = new FilePropertiesAction();

    private FilePropertiesAction() {
        super("file/properties", "ID_MENU_FILE_PROPERTIES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }
}
