/*
 * Data menu entry for AutoFilter. It passes the view and event on to the
 * DataFilterAutofilterAction singleton, which toggles the filter on the selected list.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Turns the AutoFilter of the selected list on or off.
 */
public class DataFilterAction extends CalcAction {
    public static final DataFilterAction INSTANCE = new DataFilterAction();

    private DataFilterAction() {
        super("data/filter", "ID_MENU_DATA_FILTER");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        DataFilterAutofilterAction.INSTANCE.perform(view, e);
    }
}
