package com.tf.cvcalc.base.format;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws the border of a rectangle with a line width and style as {@link LineDrawer} does.
 */
public class BorderPainter {
    public static void drawBorder(Graphics g, byte width, byte style, Color color, int x, int y, int w, int h) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        g2.setColor(color);
        g2.setStroke(LineDrawer.stroke(width, style));
        g2.drawRect(x, y, w, h);
        g2.setStroke(old);
    }
}
