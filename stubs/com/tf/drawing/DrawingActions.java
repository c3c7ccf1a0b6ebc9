/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import javax.swing.ActionMap;

/** The shape insert and arrange actions of the drawing layer. */
public class DrawingActions {
    /** Enables or disables the shape insert actions of the map. */
    public static void setEnabled(ActionMap map, boolean enabled) {
        // TODO(drawing)
    }

    /** Enables the group and order actions of the map that apply to the selected shapes. */
    public static void updateArrangeActions(ActionMap map, SelectedShapeList selected) {
        // TODO(drawing)
    }
}
