package com.tf.calc.view.action;

import com.tf.calc.view.edit.ActionContext;

/**
 * Opens the settings of the pivot field.
 */
public class PivotFieldSettingsAction extends PivotAction {
    public static final PivotFieldSettingsAction INSTANCE = new PivotFieldSettingsAction(null);

    /** @param context the context of the drop-down it is made for, null for the active cell */
    public PivotFieldSettingsAction(ActionContext context) {
        super("PivotFieldSettings", "ID_MENU_PIVOT_FIELD_SETTINGS", context, PivotAction::fieldSettings, null);
    }
}
