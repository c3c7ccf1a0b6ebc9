package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Groups the selected objects.
 */
public class FormatGroupAction extends CalcAction {
    public static final FormatGroupAction INSTANCE = new FormatGroupAction();

    private FormatGroupAction() {
        super("format/object/group", "ID_MENU_FORMAT_GROUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
