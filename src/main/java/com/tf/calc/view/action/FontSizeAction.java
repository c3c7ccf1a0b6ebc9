package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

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
        // TODO(format)
    }
}
