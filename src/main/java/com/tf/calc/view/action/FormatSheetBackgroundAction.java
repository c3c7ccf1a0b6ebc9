/*
 * Asks for a picture and, when one is chosen, makes it the active sheet's background, then
 * repaints the view and marks the document modified.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

/**
 * Tiles a chosen picture behind the cells of the active sheet.
 */
public class FormatSheetBackgroundAction extends CalcAction {
    public static final FormatSheetBackgroundAction INSTANCE = new FormatSheetBackgroundAction();

    private FormatSheetBackgroundAction() {
        super("format/sheet/background", "ID_MENU_FORMAT_SHEET_BACKGROUND");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        BufferedImage picture = InsertPictureAction.choosePicture(view);
        // choosePicture gives null when no picture was chosen, and then nothing changes.
        if (picture != null) {
            view.getActiveSheet().setBackground(picture);
            view.repaint();
            view.markModified();
        }
    }
}
