/*
 * Ungroups the selection by calling DataGroupAction.group with false. Pivot tables, whole rows or
 * columns, and the rows-or-columns prompt are all handled there.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Removes the selected rows or columns from their outline group.
 */
public class DataUngroupAction extends CalcAction {
    public static final DataUngroupAction INSTANCE = new DataUngroupAction();

    private DataUngroupAction() {
        super("data/filter/group and outline/ungroup", "ID_MENU_DATA_UNGROUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        DataGroupAction.group(view, false);
    }
}
