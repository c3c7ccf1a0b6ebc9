package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sets the zoom of the sheet.
 */
public class ViewZoomAction extends CalcAction {
    public static final ViewZoomAction INSTANCE = new ViewZoomAction();

    private ViewZoomAction() {
        super("view/zoom", "ID_MENU_VIEW_ZOOM");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(commands)
    }
}
