/*
 * Passes the event to the action stored under SETAUTOSHAPEDEFAULTS in the view's ActionMap.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Makes the format of the selected shape the default for new shapes.
 */
public class SetAutoShapeDefaultsAction extends CalcAction {
    public static final SetAutoShapeDefaultsAction INSTANCE = new SetAutoShapeDefaultsAction();

    private SetAutoShapeDefaultsAction() {
        super("SetAutoShapeDefaultsAction", "ID_MENU_SET_AUTO_SHAPE_DEFAULTS");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The key must be registered in the map, because the result of get is used without a null
        // check.
        view.getActionMap().get("SETAUTOSHAPEDEFAULTS").actionPerformed(e);
    }
}
