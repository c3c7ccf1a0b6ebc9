package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Aligns the contents of the selected cells to the right.
 */
public class AlignRightAction extends CalcAction {
    public static final AlignRightAction INSTANCE = new AlignRightAction();

    private AlignRightAction() {
        super("AlignRightAction", "ID_MENU_ALIGN_RIGHT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(format)
    }
}
