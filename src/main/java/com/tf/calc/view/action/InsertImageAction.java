/*
 * Hands the work to InsertPictureAction, so inserting a picture from a file behaves here as it
 * does there; the event is passed on as received.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a picture from a file.
 */
public class InsertImageAction extends CalcAction {
    public static final InsertImageAction INSTANCE = new InsertImageAction();

    private InsertImageAction() {
        super("insert/picture/image", "ID_MENU_INSERT_IMAGE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        InsertPictureAction.INSTANCE.perform(view, e);
    }
}
