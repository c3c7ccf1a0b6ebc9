/*
 * Opens the Format Cells dialog for this view on its first tab. The action is also registered
 * under a popup-menu resource id.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.format.dlg.FormatCellsDialog;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Format Cells dialog.
 */
public class FormatCellsAction extends CalcAction {
    public static final FormatCellsAction INSTANCE = new FormatCellsAction();

    private FormatCellsAction() {
        super("format/cells", "ID_MENU_FORMAT_CELLS", "ID_POPUP_ITEM_FORMAT_CELLS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Index 0 picks the first tab. FontAction opens the same dialog at index 1.
        new FormatCellsDialog(view).open(0);
    }
}
