package com.tf.cvcalc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;
import com.tf.drawing.PictureToolbar;
import com.tf.drawing.SelectedShapeList;

/** Brings the enabled and selected states of the actions for a selected picture up to date. */
public class ImageSelectionState {
    public static final ImageSelectionState INSTANCE = new ImageSelectionState();

    private ImageSelectionState() {
    }

    /** The picture toolbar is on while one picture is selected. */
    public void update() {
        DocumentView view = ViewManager.getActiveView();
        PictureToolbar toolbar = view == null ? null : ((CalcView) view.getMainBean()).getPictureToolbar();
        if (toolbar != null) {
            SelectedShapeList sel = view.getBook().getActiveSheet().getShapeList().getSelectedShapes();
            toolbar.setPictureSelected(sel.size() == 1 && sel.get(0).getImage() != null);
        }
    }
}
