/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.util;

/** The kinds of shapes and facts about them. */
public class ShapeTypeUtil {
    public static final int GROUP = 0, RECTANGLE = 1, OVAL = 3, LINE = 20, PICTURE = 75, EMBEDDED = 201,
            TEXT_BOX = 202;

    /** @return true for a kind of shape that cannot be rotated or flipped */
    public static boolean isFixedOrientation(int shapeType) {
        return shapeType == PICTURE || shapeType == EMBEDDED;
    }

    /** @return true for a kind of shape that holds a text */
    public static boolean hasText(int shapeType) {
        return shapeType == RECTANGLE || shapeType == OVAL || shapeType == TEXT_BOX;
    }
}
