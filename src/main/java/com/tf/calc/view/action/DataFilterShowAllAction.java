/*
 * Clears the criteria of the active sheet's AutoFilter and applies it again, so no row stays
 * hidden by it. The filter stays in place.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows all rows hidden by a filter.
 */
public class DataFilterShowAllAction extends CalcAction {
    public static final DataFilterShowAllAction INSTANCE = new DataFilterShowAllAction();

    private DataFilterShowAllAction() {
        super("data/filter/show all", "ID_MENU_DATA_FILTER_SHOW_ALL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        AutoFilter filter = view.getActiveSheet().getAutoFilter();
        // On a sheet without an AutoFilter, nothing happens at all, not even a revalidate.
        if (filter != null) {
            filter.clear();
            filter.apply(view.getActiveSheet());
            view.revalidateView();
        }
    }
}
