/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** A shape of the drawing layer. */
public interface DrawingShape {
    /** @return the text box of the shape, or null for a shape without text */
    default Object getClientTextbox() {
        return null;
    }
}
