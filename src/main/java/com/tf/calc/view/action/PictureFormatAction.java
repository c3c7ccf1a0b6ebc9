package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Opens the format dialog of the selected picture.
 */
public class PictureFormatAction extends CalcAction {
    public static final PictureFormatAction INSTANCE = new PictureFormatAction();

    private PictureFormatAction() {
        super("FORMATPICTURE", "ID_MENU_PICTURE_FORMAT");
    }

    // TODO(drawing): perform
}
