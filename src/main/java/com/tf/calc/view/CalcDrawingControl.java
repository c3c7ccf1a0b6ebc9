package com.tf.calc.view;

import com.tf.drawing.handler.DrawingControl;

/**
 * The drawing control of a calc view.
 */
public class CalcDrawingControl extends DrawingControl {
    public CalcDrawingControl(CalcView view) {
        super(view);
    }

    /** @return true while more than one shape is selected */
    public boolean isMultipleSelection() {
        return getDrawing().getSelectionModel().getSelection().size() > 1;
    }
}
