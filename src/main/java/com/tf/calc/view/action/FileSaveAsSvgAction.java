package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Exports the sheet as an SVG file.
 */
public class FileSaveAsSvgAction extends CalcAction {
    public static final FileSaveAsSvgAction INSTANCE = new FileSaveAsSvgAction();

    private FileSaveAsSvgAction() {
        super("file/save as svg", "ID_MENU_FILE_SAVE_AS_SVG");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
