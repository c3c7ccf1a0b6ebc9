/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/** The outline, on the sheet pane, of a shape that the mouse is drawing. */
public class ActiveHandle {
    private final Shape outline;

    public ActiveHandle(Shape outline) {
        this.outline = outline;
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.DARK_GRAY);
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {3, 3}, 0));
        g.draw(outline);
    }
}
