/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The base of the shapes of the drawing layer. */
public class ShapeBase implements DrawingShape {
    /** The kind of shape, as ShapeTypeUtil knows it. */
    protected int shapeType;

    public int getShapeType() {
        return shapeType;
    }
}
