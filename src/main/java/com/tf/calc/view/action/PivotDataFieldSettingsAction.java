package com.tf.calc.view.action;

/**
 * Opens the settings of the pivot data field.
 */
public class PivotDataFieldSettingsAction extends PivotAction {
    public static final PivotDataFieldSettingsAction INSTANCE = new PivotDataFieldSettingsAction();

    private PivotDataFieldSettingsAction() {
        super("PivotDataFieldSettings", "ID_MENU_PIVOT_DATA_FIELD_SETTINGS", PivotAction::fieldSettings);
    }
}
