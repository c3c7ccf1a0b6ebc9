/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.awt.geom.Rectangle2D;

/** The bounds of a shape in model units. */
public class DrawingBounds extends Rectangle2D.Double {
    public DrawingBounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
