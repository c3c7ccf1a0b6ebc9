package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingBounds;

/**
 * An object on a sheet's drawing layer: its content and its bounds.
 */
public class DrawingObject {
    private final DrawingContent content;
    private final DrawingBounds bounds;

    public DrawingObject(DrawingContent content, DrawingBounds bounds) {
        this.content = content;
        this.bounds = bounds;
    }

    public DrawingContent getContent() {
        return content;
    }

    /** Moves the object, and so the shape whose bounds it was made with, to the bounds. */
    public void setBounds(DrawingBounds bounds) {
        this.bounds.setRect(bounds);
    }
}
