/*
 * A singleton action that sets the active sheet's print area to null, then marks the book modified
 * and repaints the view.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Clears the print area of the sheet.
 */
public class FilePrintAreaClearAction extends CalcAction {
    public static final FilePrintAreaClearAction INSTANCE = new FilePrintAreaClearAction();

    private FilePrintAreaClearAction() {
        super("file/print area/clear print area", "ID_MENU_FILE_PRINT_AREA_CLEAR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Null is the value that stands for no print area here.
        view.getActiveSheet().setPrintArea(null);
        view.markModified();
        view.repaint();
    }
}
