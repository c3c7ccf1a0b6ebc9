package com.tf.calc.view;

import javax.swing.JTextPane;

import com.tf.drawing.ShapeTextHolder;

/**
 * The text pane that edits the text of a shape.
 */
public class ShapeTextView extends JTextPane implements ShapeTextHolder {
    /** Stores the edited text in the shape. */
    public void commitText() {
        // TODO(drawing)
    }
}
