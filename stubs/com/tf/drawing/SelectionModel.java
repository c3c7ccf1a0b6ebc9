/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The selection of the shapes of a drawing model; mouse selection can be switched off. */
public class SelectionModel {
    private final IShapeList shapes;
    private boolean enabled = true;

    public SelectionModel(IShapeList shapes) {
        this.shapes = shapes;
    }

    public SelectionList getSelection() {
        return shapes.selection();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
