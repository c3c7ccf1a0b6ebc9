package com.tf.cvcalc.view.ui.text;

import com.tf.cvcalc.base.format.FontFormat;

/**
 * Lays text out in a cell font.
 */
public class TextLayouter {
    /**
     * @param wrap true to wrap the text; it is laid out on one line
     * @param zoom the scale of the font
     */
    public LayoutedText layout(char[] text, FontFormat font, boolean wrap, float zoom) {
        return new LayoutedText(new String(text), font.toFont(zoom));
    }
}
