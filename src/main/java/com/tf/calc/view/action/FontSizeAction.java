/*
 * Applies a font size typed or picked in a combo box to the selected cells as one "Font Size"
 * step. Only whole sizes from 1 to 409 that differ from the active cell's size are applied.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

/**
 * Sets the font size of the selected cells.
 */
public class FontSizeAction extends CalcAction {
    public static final FontSizeAction INSTANCE = new FontSizeAction();

    private FontSizeAction() {
        super("FontSizeAction", "ID_MENU_FONT_SIZE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        Object item = e.getSource() instanceof JComboBox ? ((JComboBox<?>) e.getSource()).getSelectedItem() : null;
        // The pattern accepts one to three digits only, so "12" gives 12. Values such as "10.5",
        // "1000" or "" give 0, which the range check below rejects. Three digits always fit in a
        // short.
        short size = item != null && String.valueOf(item).matches("\\d{1,3}") ? Short.parseShort(String.valueOf(item)) : 0;
        // This check drops 0 and any value from 410 to 999. It also skips a size equal to the
        // active cell's, so no formatting step is added for it.
        if (size >= 1 && size <= 409 && size != view.getActiveSheet().getActiveCellFormat().getFont().getSize()) {
            view.getActiveSheetView().applyCellFormat("Font Size", f -> f.getFont().setSize(size));
        }
    }
}
