/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import javax.swing.JComponent;

/** The transparent pane of a book view over which shapes are dragged. */
public class DrawingPane extends JComponent {
    /** Ends a shape drag in progress without applying it. */
    public void cancelDrag() {
        // TODO(drawing)
    }
}
