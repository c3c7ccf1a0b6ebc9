package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Opens the format dialog of the selected picture while it is being cropped.
 */
public class PictureFormatCheckedAction extends CalcAction {
    public static final PictureFormatCheckedAction INSTANCE = new PictureFormatCheckedAction();

    private PictureFormatCheckedAction() {
        super("FORMATPICTURECHECKED", "ID_MENU_PICTURE_FORMAT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
