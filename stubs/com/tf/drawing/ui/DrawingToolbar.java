/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui;

/** The drawing toolbar: shapes to insert, arrange, colours, line and shadow. */
public class DrawingToolbar extends FloatingToolbar {
    public DrawingToolbar(String title) {
        super(title);
    }

    /** Enables or disables the buttons that insert shapes. */
    public void setShapeInsertEnabled(boolean enabled) {
        // TODO(drawing)
    }
}
