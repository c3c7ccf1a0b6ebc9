/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

/** A handler of the mouse on the drawing layer: selecting, moving, creating shapes. */
public abstract class DrawingHandler {
    /** @return the control this handler works for */
    public abstract DrawingControl getContext();

    /** @return the handler that the control now runs */
    public DrawingHandler getCurrentTool() {
        return getContext().getHandler();
    }
}
