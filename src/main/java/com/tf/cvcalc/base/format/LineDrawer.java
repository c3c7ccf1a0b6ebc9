package com.tf.cvcalc.base.format;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Draws lines of a width and style: style 0 is solid, any other style dashes of style / 16
 * pixels (16 dotted).
 */
public class LineDrawer {
    public static void drawLine(Graphics g, byte width, byte style, Color color, int x1, int y1, int x2, int y2) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        g2.setColor(color);
        g2.setStroke(stroke(width, style));
        g2.drawLine(x1, y1, x2, y2);
        g2.setStroke(old);
    }

    static Stroke stroke(byte width, byte style) {
        float dash = Math.max(1, (style & 0xff) >> 4);
        return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
                style == 0 ? null : new float[] {dash, dash}, 0f);
    }
}
