/*
 * Opens the Format Cells dialog for this view, with its tab chosen by index.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.format.dlg.FormatCellsDialog;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Format Cells dialog on its font tab.
 */
public class FontAction extends CalcAction {
    public static final FontAction INSTANCE = new FontAction();

    private FontAction() {
        super("FontAction", "ID_MENU_FONT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The index 1 here picks the font tab. FormatCellsAction opens the same dialog at index 0.
        new FormatCellsDialog(view).open(1);
    }
}
