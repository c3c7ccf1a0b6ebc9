package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a picture.
 */
public class InsertPictureAction extends CalcAction {
    public static final InsertPictureAction INSTANCE = new InsertPictureAction();

    private InsertPictureAction() {
        super("insert/picture", "ID_MENU_INSERT_PICTURE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
