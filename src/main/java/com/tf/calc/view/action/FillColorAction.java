/*
 * Fills the selected cells with the colour picked in a TFColorChooser. The change is one
 * formatting step named "Fill Color", made through the sheet view's applyCellFormat.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Fills the selected cells with the chosen colour.
 */
public class FillColorAction extends CalcAction {
    public static final FillColorAction INSTANCE = new FillColorAction();

    private FillColorAction() {
        super("FILLCOLOR", "ID_MENU_FILL_COLOR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Events from any other source do nothing, since only the chooser carries a picked colour.
        if (e.getSource() instanceof TFColorChooser) {
            // The cast requires the chooser's selected item to be a Color.
            Color color = (Color) ((TFColorChooser) e.getSource()).getSelectedItem();
            view.getActiveSheetView().applyCellFormat("Fill Color", f -> f.setFillColor(color));
        }
    }
}
