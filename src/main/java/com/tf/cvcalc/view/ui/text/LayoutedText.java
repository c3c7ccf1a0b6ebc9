package com.tf.cvcalc.view.ui.text;

import java.awt.Font;

/**
 * Text laid out in a font, ready for a {@link TextRenderer}.
 */
public class LayoutedText {
    private final String text;
    private final Font font;

    public LayoutedText(String text, Font font) {
        this.text = text;
        this.font = font;
    }

    public String getText() {
        return text;
    }

    public Font getFont() {
        return font;
    }
}
