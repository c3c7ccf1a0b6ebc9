/*
 * Applies the font name picked in a combo box to the selected cells as one "Font" formatting step.
 * It skips the step when the name already matches the active cell's font.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

/**
 * Sets the font name of the selected cells.
 */
public class FontNameAction extends CalcAction {
    public static final FontNameAction INSTANCE = new FontNameAction();

    private FontNameAction() {
        super("FontNameAction", "ID_MENU_FONT_NAME");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // name stays null when the source is not a JComboBox or nothing is selected. The cast
        // requires String items.
        String name = e.getSource() instanceof JComboBox ? (String) ((JComboBox<?>) e.getSource()).getSelectedItem() : null;
        // Choosing the active cell's current font name again adds no formatting step.
        if (name != null && !name.equals(view.getActiveSheet().getActiveCellFormat().getFont().getName())) {
            view.getActiveSheetView().applyCellFormat("Font", f -> f.getFont().setName(name));
        }
    }
}
