package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Turns the AutoFilter of the selected list on or off.
 */
public class DataFilterAutofilterAction extends CalcAction {
    public static final DataFilterAutofilterAction INSTANCE = new DataFilterAutofilterAction();

    private DataFilterAutofilterAction() {
        super("data/filter/autofilter", "ID_MENU_DATA_FILTER_AUTOFILTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
