package com.tf.calc.view;

import javax.swing.event.MouseInputAdapter;

/**
 * Follows the shape drags of a calc view: scrolls the sheet and shows the position.
 */
public class CalcDragListener extends MouseInputAdapter {
    public CalcDragListener(CalcView view) {
        // TODO(drawing)
    }
}
