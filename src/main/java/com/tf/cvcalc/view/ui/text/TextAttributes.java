package com.tf.cvcalc.view.ui.text;

import java.awt.Color;

/**
 * How laid-out text is drawn in its box: colour, alignment, rotation, indent and wrapping.
 */
public class TextAttributes {
    /** A colour with this bit set is the automatic one (black). */
    public static final int AUTOMATIC_COLOR = 0x1000000;

    /** An alignment with this bit set centres the text both ways; otherwise it starts at the left. */
    public static final int ALIGN_CENTER = 0x80000;

    private int color = AUTOMATIC_COLOR;
    private int alignment;
    private int indent;

    /**
     * @param color an RGB colour, or one with {@link #AUTOMATIC_COLOR} set
     * @param alignment {@link #ALIGN_CENTER} or 0
     * @param rotation degrees; text is drawn level
     * @param indent pixels left of left-aligned text
     * @param wrap true to wrap lines; a preview shows one line
     */
    public void setAttributes(int color, int alignment, byte rotation, short indent, boolean wrap) {
        this.color = color;
        this.alignment = alignment;
        this.indent = indent;
    }

    public Color getColor() {
        return (color & AUTOMATIC_COLOR) != 0 ? Color.BLACK : new Color(color);
    }

    public boolean isCentered() {
        return (alignment & ALIGN_CENTER) != 0;
    }

    public int getIndent() {
        return indent;
    }
}
