/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypeUtil;

/** A text box. */
public class TextBoxShape extends ShapeBase {
    public TextBoxShape() {
        super(ShapeTypeUtil.TEXT_BOX);
    }
}
