package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a shape.
 */
public class InsertShapeAction extends CalcAction {
    public static final InsertShapeAction INSTANCE = new InsertShapeAction();

    private InsertShapeAction() {
        super("insert/shape", "ID_MENU_INSERT_SHAPE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
