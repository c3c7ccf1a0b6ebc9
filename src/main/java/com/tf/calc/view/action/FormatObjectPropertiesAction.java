/*
 * Shows the format dialog of the main CalcView for the selected shapes. It does so only when at
 * least one shape on the active sheet is selected.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the properties of the selected object.
 */
public class FormatObjectPropertiesAction extends CalcAction {
    public static final FormatObjectPropertiesAction INSTANCE = new FormatObjectPropertiesAction();

    private FormatObjectPropertiesAction() {
        super("format/object/properties", "ID_MENU_FORMAT_OBJECT_PROPERTIES");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // With no shape selected, the action does nothing. The cast below requires the view's main
        // bean to be a CalcView.
        if (!view.getActiveSheet().getShapeList().getSelectedShapes().isEmpty()) {
            ((CalcView) view.getMainBean()).setFormatDialogVisible(true);
        }
    }
}
