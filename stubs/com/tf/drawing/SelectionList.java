/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.handler.ActiveHandle;

/** The selected shapes of a drawing. */
public class SelectionList extends SelectedShapeList {
    private boolean adjusting, locked;
    private ActiveHandle activeHandle;

    /** Marks the selection as being changed by a mouse drag, or no longer. */
    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public IShapeList getShapeList() {
        return this;
    }

    /** @return the outline of a shape that the mouse is drawing, or null */
    public ActiveHandle getActiveHandle() {
        return activeHandle;
    }

    public void setActiveHandle(ActiveHandle handle) {
        activeHandle = handle;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
