/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The shapes of a drawing model, in paint order. */
public class Drawing extends IShapeList {
    public int getCount() {
        return size();
    }
}
