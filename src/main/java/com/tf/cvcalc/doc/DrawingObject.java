package com.tf.cvcalc.doc;

import com.tf.drawing.DrawingBounds;

/**
 * An object on a sheet's drawing layer: its content and its bounds.
 */
public class DrawingObject {
    private final DrawingContent content;
    private DrawingBounds bounds;

    public DrawingObject(DrawingContent content, DrawingBounds bounds) {
        this.content = content;
        this.bounds = bounds;
    }

    public DrawingContent getContent() {
        return content;
    }

    public void setBounds(DrawingBounds bounds) {
        this.bounds = bounds;
    }
}
