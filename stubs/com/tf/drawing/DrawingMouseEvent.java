/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.awt.event.MouseEvent;

/** A mouse event on the drawing layer. */
public class DrawingMouseEvent {
    private final MouseEvent event;

    public DrawingMouseEvent(MouseEvent event) {
        this.event = event;
    }

    public MouseEvent getMouseEvent() {
        return event;
    }

    /** @return true once a handler has used the event */
    public boolean isConsumed() {
        return event.isConsumed();
    }
}
