/*
 * A singleton action that makes the active sheet's current selection its print area, then marks
 * the book modified and repaints the view.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Makes the selection the print area of the sheet.
 */
public class FilePrintAreaSetAction extends CalcAction {
    public static final FilePrintAreaSetAction INSTANCE = new FilePrintAreaSetAction();

    private FilePrintAreaSetAction() {
        super("file/print area/set print area", "ID_MENU_FILE_PRINT_AREA_SET");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The clear action calls the same setter with null instead of a selection.
        view.getActiveSheet().setPrintArea(view.getActiveSheet().getSelection());
        view.markModified();
        view.repaint();
    }
}
