package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Crops the selected picture.
 */
public class PictureCropAction extends CalcAction {
    public static final PictureCropAction INSTANCE = new PictureCropAction();

    private PictureCropAction() {
        super("PictureCropAction", "ID_MENU_PICTURE_CROP");
    }

    // TODO(drawing): perform

    /** @return the crop item of the picture toolbar, or null */
    public javax.swing.JCheckBoxMenuItem getCheckBoxMenuItem() {
        // TODO(drawing)
        return null;
    }
}
