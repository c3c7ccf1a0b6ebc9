package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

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
        // TODO(format)
    }
}
