package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Hides the selected pivot item.
 */
public class HideMenuAction extends CalcAction {
    public static final HideMenuAction INSTANCE = new HideMenuAction();

    private HideMenuAction() {
        super("PivotHideItem", "ID_MENU_PIVOT_HIDE_ITEM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
