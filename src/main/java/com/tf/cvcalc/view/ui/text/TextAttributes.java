package com.tf.cvcalc.view.ui.text;

import java.awt.Color;

/**
 * How laid-out text is drawn in its box: its colour, and centred or from the left edge.
 */
public class TextAttributes {
    private int color;
    private int alignment;
    private int indent;

    /**
     * @param color an RGB colour; with bit 24 set, the automatic colour (black)
     * @param alignment with bit 19 set, centred both ways; otherwise at the top left
     * @param rotation degrees; text is drawn level
     * @param indent pixels before left-aligned text
     * @param wrap true to wrap lines; a preview shows one line
     */
    public void setAttributes(int color, int alignment, byte rotation, short indent, boolean wrap) {
        this.color = color;
        this.alignment = alignment;
        this.indent = indent;
    }

    Color getColor() {
        return (color & 0x1000000) != 0 ? Color.BLACK : new Color(color);
    }

    boolean isCentered() {
        return (alignment & 0x80000) != 0;
    }

    int getIndent() {
        return indent;
    }
}
