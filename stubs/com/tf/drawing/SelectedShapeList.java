/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** A list of selected shapes. */
public class SelectedShapeList extends IShapeList {
    @Override
    public SelectedShapeList getSelectedShapes() {
        return this;
    }
}
