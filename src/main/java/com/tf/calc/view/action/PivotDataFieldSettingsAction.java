package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the settings of the pivot data field.
 */
public class PivotDataFieldSettingsAction extends CalcAction {
    public static final PivotDataFieldSettingsAction INSTANCE = new PivotDataFieldSettingsAction();

    private PivotDataFieldSettingsAction() {
        super("PivotDataFieldSettings", "ID_MENU_PIVOT_DATA_FIELD_SETTINGS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(pivot)
    }
}
