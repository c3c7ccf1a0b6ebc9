package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the print preview.
 */
public class FilePrintPreviewAction extends CalcAction {
    public static final FilePrintPreviewAction INSTANCE = new FilePrintPreviewAction();

    private FilePrintPreviewAction() {
        super("file/print preview", "ID_MENU_FILE_PRINT_PREVIEW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
