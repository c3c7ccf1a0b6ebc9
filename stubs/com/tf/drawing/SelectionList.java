/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.ActiveHandle;

/** The selected shapes of a drawing. */
public class SelectionList extends SelectedShapeList {
    private boolean adjusting;

    /** Marks the selection as being changed by a mouse drag, or no longer. */
    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public IShapeList getShapeList() {
        return this;
    }

    /** @return the handle of a selected shape that the mouse is dragging, or null */
    public ActiveHandle getActiveHandle() {
        // TODO(drawing)
        return null;
    }
}
