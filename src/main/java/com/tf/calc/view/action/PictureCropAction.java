package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.drawing.PictureToolbar;

import java.awt.event.ActionEvent;

/**
 * Crops the selected picture.
 */
public class PictureCropAction extends CalcAction {
    public static final PictureCropAction INSTANCE = new PictureCropAction();

    private PictureCropAction() {
        super("PictureCropAction", "ID_MENU_PICTURE_CROP");
    }

    /** Turns the crop of the picture toolbar on or off. */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PictureToolbar toolbar = ((CalcView) view.getMainBean()).getPictureToolbar();
        toolbar.setCropping(!toolbar.isCropping());
    }

    /** @return the crop item of the picture toolbar, checked while it crops, or null */
    public javax.swing.JCheckBoxMenuItem getCheckBoxMenuItem() {
        DocumentView view = ViewManager.getActiveView();
        return view == null ? null : new javax.swing.JCheckBoxMenuItem((String) getValue(NAME),
                ((CalcView) view.getMainBean()).getPictureToolbar().isCropping());
    }
}
