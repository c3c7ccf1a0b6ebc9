/*
 * Format Picture menu item that does no work of its own: it passes the view and event to
 * FormatObjectPropertiesAction, so pictures open the same properties dialog as other objects.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the format dialog of the selected picture.
 */
public class PictureFormatAction extends CalcAction {
    public static final PictureFormatAction INSTANCE = new PictureFormatAction();

    private PictureFormatAction() {
        super("FORMATPICTURE", "ID_MENU_PICTURE_FORMAT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        FormatObjectPropertiesAction.INSTANCE.perform(view, e);
    }
}
