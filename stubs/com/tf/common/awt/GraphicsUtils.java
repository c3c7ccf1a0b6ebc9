/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.awt;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** Graphics helpers. */
public class GraphicsUtils {
    /** Turns on antialiasing on g (when it is a Graphics2D) and returns it. */
    public static Graphics prepare(Graphics g) {
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        return g;
    }

    /** @return g as a Graphics2D with antialiased text and shapes */
    public static Graphics2D getGraphics2D(Graphics g) {
        Graphics2D g2 = (Graphics2D) prepare(g);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g2;
    }
}
