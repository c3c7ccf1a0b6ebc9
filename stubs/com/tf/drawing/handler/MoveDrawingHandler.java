/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

/** The handler that moves the selected shapes. */
public abstract class MoveDrawingHandler extends DrawingHandler {
    protected boolean dragging;

    public boolean isDragging() {
        return dragging;
    }
}
