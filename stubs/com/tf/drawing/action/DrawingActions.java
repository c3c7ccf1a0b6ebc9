/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.action;

import com.tf.drawing.DrawingBean;

/** Puts the drawing actions into a view's action map. */
public class DrawingActions {
    public static void install(DrawingBean bean) {
        // TODO(drawing)
    }
}
