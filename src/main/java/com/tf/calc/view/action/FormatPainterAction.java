package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Copies the format of the selection onto the next cells clicked.
 */
public class FormatPainterAction extends CalcAction {
    public static final FormatPainterAction INSTANCE = new FormatPainterAction();

    private FormatPainterAction() {
        super("format/sheet/format painter", "ID_MENU_FORMAT_PAINTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.startFormatPainter();
    }
}
