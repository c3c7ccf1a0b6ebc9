/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import java.awt.Graphics2D;

/** A handle of a selected shape that the mouse is dragging. */
public class ActiveHandle {
    public void paint(Graphics2D g) {
        // TODO(drawing)
    }
}
