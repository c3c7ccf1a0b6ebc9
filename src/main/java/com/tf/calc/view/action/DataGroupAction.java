package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Groups the selected rows or columns into an outline.
 */
public class DataGroupAction extends CalcAction {
    public static final DataGroupAction INSTANCE = new DataGroupAction();

    private DataGroupAction() {
        super("data/filter/group and outline/group", "ID_MENU_DATA_GROUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
