/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.util;

/** Facts about the kinds of shapes. */
public class ShapeTypeUtil {
    /** @return true for a kind of shape that cannot be rotated or flipped */
    public static boolean isFixedOrientation(int shapeType) {
        // TODO(drawing)
        return false;
    }
}
