/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The view of one shape on a sheet. */
public class ShapeView {
    /** @return the editor of the shape's text, or null for a shape without text */
    public TextEditor getTextEditor() {
        // TODO(drawing)
        return null;
    }

    public TextEditor getTextbox() {
        return getTextEditor();
    }

    /** @return the component that holds the shape's text, or null */
    public ShapeTextHolder getTextHolder() {
        // TODO(drawing)
        return null;
    }
}
