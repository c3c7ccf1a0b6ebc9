/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** A group of shapes that moves as one. */
public class ShapeGroup extends ShapeBase {
    private final SelectedShapeList children = new SelectedShapeList();

    public SelectedShapeList getChildren() {
        return children;
    }
}
