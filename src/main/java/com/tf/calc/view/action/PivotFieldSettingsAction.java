package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the settings of the pivot field.
 */
public class PivotFieldSettingsAction extends CalcAction {
    public static final PivotFieldSettingsAction INSTANCE = new PivotFieldSettingsAction();

    private PivotFieldSettingsAction() {
        super("PivotFieldSettings", "ID_MENU_PIVOT_FIELD_SETTINGS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
