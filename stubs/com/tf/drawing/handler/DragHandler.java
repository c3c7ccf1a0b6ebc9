/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

/** The handler that selects and drags shapes on a component; a drag listener follows the drags. */
public abstract class DragHandler extends DrawingHandler {
    private JComponent component;
    private MouseInputListener dragListener;

    public void setComponent(JComponent component) {
        listen(false);
        this.component = component;
        listen(true);
    }

    public void setDragListener(MouseInputListener dragListener) {
        listen(false);
        this.dragListener = dragListener;
        listen(true);
    }

    private void listen(boolean on) {
        if (component == null || dragListener == null) {
            return;
        }
        if (on) {
            component.addMouseListener(dragListener);
            component.addMouseMotionListener(dragListener);
        } else {
            component.removeMouseListener(dragListener);
            component.removeMouseMotionListener(dragListener);
        }
    }
}
