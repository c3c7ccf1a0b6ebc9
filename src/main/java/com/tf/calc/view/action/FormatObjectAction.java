/*
 * Serves the Format Object entry by running FormatObjectPropertiesAction, so both entries open the
 * same properties for the selected shape.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the Format Object dialog for the selected shape.
 */
public class FormatObjectAction extends CalcAction {
    public static final FormatObjectAction INSTANCE = new FormatObjectAction();

    private FormatObjectAction() {
        super("FORMATOBJECT", "ID_MENU_FORMAT_OBJECT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The same view and event are passed on, so the rules of FormatObjectPropertiesAction,
        // such as its empty-selection check, apply here too.
        FormatObjectPropertiesAction.INSTANCE.perform(view, e);
    }
}
