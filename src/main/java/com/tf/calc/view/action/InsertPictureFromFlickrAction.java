package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a picture found online.
 */
public class InsertPictureFromFlickrAction extends CalcAction {
    public static final InsertPictureFromFlickrAction INSTANCE = new InsertPictureFromFlickrAction();

    private InsertPictureFromFlickrAction() {
        super("insert/picture/from flickr", "ID_MENU_INSERT_PICTURE_FROM_FLICKR");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
