/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.util.ArrayList;

/** A list of shapes in paint order, with the shapes selected among them. */
public class IShapeList extends ArrayList<ShapeBase> {
    private SelectionList selection;

    public int getShapeCount() {
        return size();
    }

    public int getCount() {
        return size();
    }

    public int getLength() {
        return size();
    }

    public ShapeBase getShape(int i) {
        return get(i);
    }

    /** @return the selected shapes of this list */
    public SelectedShapeList getSelectedShapes() {
        return selection();
    }

    SelectionList selection() {
        if (selection == null) {
            selection = new SelectionList();
        }
        return selection;
    }
}
