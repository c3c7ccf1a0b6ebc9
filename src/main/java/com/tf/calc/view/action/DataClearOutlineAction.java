/*
 * Drops every row and column group of the active sheet's outline and revalidates the view so the
 * change in layout shows.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the outline of the active sheet.
 */
public class DataClearOutlineAction extends CalcAction {
    public static final DataClearOutlineAction INSTANCE = new DataClearOutlineAction();

    private DataClearOutlineAction() {
        super("data/filter/group and outline/clear outline", "ID_MENU_DATA_CLEAR_OUTLINE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        view.getActiveSheet().getOutline().clear();
        view.revalidateView();
    }
}
