package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a clip art picture.
 */
public class InsertClipArtAction extends CalcAction {
    public static final InsertClipArtAction INSTANCE = new InsertClipArtAction();

    private InsertClipArtAction() {
        super("insert/picture/clip art", "ID_MENU_INSERT_CLIP_ART");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(drawing)
    }
}
