/*
 * Sets the font colour of the selected cells to the colour picked in a TFColorChooser. The change
 * is one formatting step named "Font Color", made through applyCellFormat.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Colours the text of the selected cells.
 */
public class FontColorAction extends CalcAction {
    public static final FontColorAction INSTANCE = new FontColorAction();

    private FontColorAction() {
        super("FONTCOLOR", "ID_MENU_FONT_COLOR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // Sources other than the chooser are ignored, because only it supplies a colour.
        if (e.getSource() instanceof TFColorChooser) {
            // The cast requires the chooser's selected item to be a Color.
            Color color = (Color) ((TFColorChooser) e.getSource()).getSelectedItem();
            view.getActiveSheetView().applyCellFormat("Font Color", f -> f.setFontColor(color));
        }
    }
}
