/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import javax.swing.ActionMap;

/** The align actions of the drawing layer. */
public class AlignActions {
    /** Enables the align actions of the map that apply to the selected shapes. */
    public static void update(ActionMap map, SelectedShapeList selected) {
        // TODO(drawing)
    }
}
