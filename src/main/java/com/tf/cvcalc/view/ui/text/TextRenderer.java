package com.tf.cvcalc.view.ui.text;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;

/**
 * Draws laid-out text in a box with its attributes, clipped to the box.
 */
public class TextRenderer {
    private final FontRenderContext context;

    /**
     * @param bounds the box first drawn in
     * @param context how glyphs are measured
     */
    public TextRenderer(Rectangle bounds, FontRenderContext context) {
        this.context = context;
    }

    public void paint(Graphics2D g, LayoutedText text, Rectangle bounds, Rectangle clip, TextAttributes attributes) {
        Shape old = g.getClip();
        g.clip(clip);
        g.setFont(text.font());
        g.setColor(attributes.getColor());
        FontMetrics fm = g.getFontMetrics();
        int w = (int) Math.ceil(text.font().getStringBounds(text.text(), context).getWidth());
        int x = attributes.isCentered() ? bounds.x + (bounds.width - w) / 2 : bounds.x + attributes.getIndent();
        int y = attributes.isCentered() ? bounds.y + (bounds.height - fm.getHeight()) / 2 + fm.getAscent() : bounds.y + fm.getAscent();
        g.drawString(text.text(), x, y);
        g.setClip(old);
    }
}
