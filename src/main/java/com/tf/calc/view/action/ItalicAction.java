/*
 * Decides from the active cell alone: if it is italic, every selected cell loses italic, otherwise
 * every one gains it, so a mixed selection ends uniform.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Toggles italic on the selected cells.
 */
public class ItalicAction extends CalcAction {
    public static final ItalicAction INSTANCE = new ItalicAction();

    private ItalicAction() {
        super("ItalicAction", "ID_MENU_ITALIC");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        boolean italic = !view.getActiveSheet().getActiveCellFormat().getFont().isItalic();
        view.getActiveSheetView().applyCellFormat("Italic", f -> f.getFont().setItalic(italic));
    }
}
