/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** The view of one shape on a sheet. */
public class ShapeView {
    private final TextEditor textEditor;
    private final ShapeTextHolder textHolder;

    public ShapeView(TextEditor textEditor, ShapeTextHolder textHolder) {
        this.textEditor = textEditor;
        this.textHolder = textHolder;
    }

    /** @return the editor of the shape's text, or null for a shape without text */
    public TextEditor getTextEditor() {
        return textEditor;
    }

    public TextEditor getTextbox() {
        return getTextEditor();
    }

    /** @return the component that holds the shape's text, or null */
    public ShapeTextHolder getTextHolder() {
        return textHolder;
    }
}
